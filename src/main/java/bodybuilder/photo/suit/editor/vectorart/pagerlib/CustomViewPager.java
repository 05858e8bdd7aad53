/*
 * ViewPager with a switchable paging flag. While the flag is false, touch interception and
 * handling return false and skip the superclass, which stops swipes; the flag starts true.
 */
package bodybuilder.photo.suit.editor.vectorart.pagerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because of the && short-circuit, the superclass drag logic runs only while paging is
        // enabled.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
