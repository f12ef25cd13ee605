/*
 * A dialog with a message line, created by newInstance or the constructor. Each setter shows the
 * message view and sets its text, either from a resource, as plain left-aligned text, or as HTML.
 */
package com.renterix.earth.componet;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.renterix.earth.R;

public class MessageDialog extends AbstractDialog implements View.OnClickListener{

    @InjectView(R.id.tv_message) protected TextView tvMessage;

    public MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_message_dialog;
    }

    public static MessageDialog newInstance(Context context) {
        return new MessageDialog(context);
    }

    /**
     * Each setter does nothing while tvMessage is unbound, so calls made before binding are lost.
     */
    public void setMessageResID(int messageResID) {
        if (tvMessage != null) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(messageResID);
        }
    }
    
    public void setMessageAndLeft(String messageText) {
        if (tvMessage != null) {
            tvMessage.setVisibility(View.VISIBLE);
            // Plain text with left gravity, unlike setMessage, which parses its input.
            tvMessage.setGravity(Gravity.LEFT);
            tvMessage.setText(messageText);
        }
    }

    public void setMessage(String message) {
        if (tvMessage != null) {
            tvMessage.setVisibility(View.VISIBLE);
            // The string is parsed as HTML, so tags take effect and a literal '<' must be escaped.
            tvMessage.setText(Html.fromHtml(message));
        }
    }
}
