// Stand-in for material-dialogs' (afollestad 0.9.x) MaterialDialog and its Builder, whose fields the
// callers fill in directly: a plain dialog built in code with a title, the content text, the custom
// view (in a ScrollView when asked) or the items as a single-choice list, and a positive button.
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title, content, positiveText;
        public ArrayList<CharSequence> items;
        public int selectedIndex = -1;
        public ListCallbackSingleChoice listCallbackSingleChoice;
        public View customView;
        public boolean wrapCustomViewInScroll;
        public int progress = -2;
        public boolean indeterminateProgress;
        public SingleButtonCallback onPositiveCallback;
        // The negative button's callback; there is no negative text here, so no such button is
        // shown and this never fires.
        public SingleButtonCallback onNegativeCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }

    private Button positiveButton;

    public MaterialDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(20);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            root.addView(content);
        }
        if (builder.customView != null) {
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(builder.customView);
                root.addView(scroll);
            } else {
                root.addView(builder.customView);
            }
        } else if (builder.items != null) {
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, builder.items));
            list.setItemChecked(builder.selectedIndex, true);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.listCallbackSingleChoice.onSelection(
                            MaterialDialog.this, view, position, builder.items.get(position))) {
                        dismiss();
                    }
                }
            });
            root.addView(list);
        }
        if (builder.positiveText != null) {
            positiveButton = new Button(context);
            positiveButton.setText(builder.positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.onPositiveCallback.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    dismiss();
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            root.addView(positiveButton, params);
        }
        setContentView(root);
        // a material dialog takes its width from the screen, not from its content
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The button for the action, or null when the dialog shows none for it. */
    public View getActionButton(DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : null;
    }
}
