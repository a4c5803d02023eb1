/*
 * Holds typed references to the views of the app-blocking screen so callers reach them through
 * fields instead of repeated lookups. The constructor takes sixteen views in layout order and
 * keeps nine of them as final fields.
 */
package ui.holder;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

public final class BlockedAppViews {
    public final LinearLayout container;

    public final RecyclerView list;

    public final TextView subtitle;

    public final TextView title;

    public final SwitchButton toggle;

    public final AppCompatButton actionButton;

    public final ImageView icon;

    public final LinearLayout footer;

    public final RelativeLayout root;

    /**
     * Arguments are positional, so their order must match this list; stored ones are renamed:
     * actionBlocking to actionButton, imgStatic to icon, linearListBlock to container,
     * recyclerBlocksApps to list, txtLabstatic to title, tenAppSwitch to toggle, textCan to
     * footer, vipParagraph to subtitle.
     */
    public BlockedAppViews(
            RelativeLayout rootView,
            AppCompatButton actionBlocking,
            EditText edtSearch,
            ImageView imgStatic,
            ImageView imgTopStatic,
            ImageView imgTopStatic2,
            LinearLayout linearListBlock,
            LinearLayout mainLinearBlock,
            LinearLayout noDataskillsLayout,
            LinearLayout newCat3,
            LinearLayout singleNewCat,
            RecyclerView recyclerBlocksApps,
            TextView txtLabstatic,
            SwitchButton tenAppSwitch,
            LinearLayout textCan,
            TextView vipParagraph
    ) {
        this.root = rootView;
        this.actionButton = actionBlocking;
        this.icon = imgStatic;
        this.container = linearListBlock;
        this.list = recyclerBlocksApps;
        this.title = txtLabstatic;
        this.toggle = tenAppSwitch;
        this.footer = textCan;
        this.subtitle = vipParagraph;
    }

}
