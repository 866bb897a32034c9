/*
 * Bottom-anchored dialog that holds a comment text box and a send button. It stretches to the
 * window's full width and wraps its height. On a send tap it passes the current text to the
 * listener, if one is set, and then dismisses itself.
 */
package com.yh.moduleresource.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.yh.moduleresource.R;

/**
 * Comment box at the bottom of the screen; "发送" hands the typed text to the listener and closes.
 */
public class CommentInputDialog extends Dialog {

    /**
     * Read when the send button is tapped, not when the dialog is built, so the listener can be
     * set or replaced after construction.
     */
    private CommentInputListener commentInputListener;

    public CommentInputDialog(Context context, int theme) {
        super(context, theme);
        // The content view must be set first, because findViewById below looks up views in this
        // layout.
        setContentView(R.layout.dialog_comment_input);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Final so the click handler can capture it; the layout must contain et_input_message, or
        // the text read in the click handler throws NullPointerException.
        final EditText etInputMessage = (EditText) findViewById(R.id.et_input_message);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentInputListener != null) {
                    // The text goes out exactly as typed. It may be empty or only whitespace, as
                    // nothing here trims or checks it.
                    commentInputListener.onInput(etInputMessage.getText().toString());
                }
                // The dialog dismisses on every send tap, even when no listener is set and the
                // text is lost.
                dismiss();
            }
        });
    }

    public void setCommentInputListener(CommentInputListener commentInputListener) {
        this.commentInputListener = commentInputListener;
    }

    /**
     * Receives the raw text of one send tap. There is one call per tap, each made just before the
     * dialog dismisses.
     */
    public interface CommentInputListener {
        void onInput(String inputText);
    }
}
