// Stand-in for ELinkageScroll (package elinkagescroll): no registry serves it.
// A vertical scroll view whose scrolling links with nested scrolling children.
package elinkagescroll.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class LScrollView extends NestedScrollView {
    public LScrollView(Context context) {
        super(context);
    }

    public LScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
