/*
 * Stand-in for the RongCloud IM SDK (io.rong.imkit.model.UIDiscussion): the stand-in has no
 * discussions, so none is ever made; the class exists for UIConversation.getUiDiscussion.
 */
package io.rong.imkit.model;

public class UIDiscussion {
    private String name;

    public String getName() {
        return name;
    }
}
