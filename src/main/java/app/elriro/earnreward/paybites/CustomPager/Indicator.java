/*
 * Draws a row of page-indicator dots under a horizontal RecyclerView. getItemOffsets reserves a
 * bottom strip under each item, and onDrawOver paints every dot in the unselected color in that
 * strip. It then paints one selected dot that slides toward the next dot as the first visible page
 * scrolls off to the left. Sizes come from the system display density. The Paint is shared across
 * draws and recolored between the two passes.
 */
package app.elriro.earnreward.paybites.CustomPager;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Indicator extends RecyclerView.ItemDecoration {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Height in pixels of the strip reserved under each item. The dots are centered vertically in
     * this strip.
     */
    public final int bottomMargin = (int) (16 * density);
    public final float dotSize = 4 * density;
    public final float dotSpacing = 8 * density;

    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final Paint paint = new Paint();
    public int selectedColor = 0xDE000000;
    public int unselectedColor = 0x33000000;

    public Indicator(int selectedColor, int unselectedColor) {

        // Drawing the circle as a stroke as wide as dotSize, around a radius of dotSize/2, gives a
        // ring that looks like a filled dot about twice as wide as dotSize.
        paint.setStrokeWidth(dotSize);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Replaces any bottom offset that super set, so every item gets exactly bottomMargin below
        // it.
        rect.bottom = bottomMargin;
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // The adapter must be set, or this call throws.
        int count = parent.getAdapter().getItemCount();
        // For example, with density 2, dotSize is 8 and dotSpacing is 16. Three items give 3*8 +
        // 2*16 = 56. On a parent 400 wide, dotOffset = (400 - 56) / 2 = 172, and the dot centers
        // fall at 172, 196 and 220.
        float dotTotalSize = count * dotSize + Math.max(0, count - 1) * dotSpacing;
        float dotOffset = (parent.getWidth() - dotTotalSize) / 2F;
        // This puts the dots halfway up the bottomMargin strip, measured from the parent's bottom
        // edge.
        float dotY = parent.getHeight() - bottomMargin / 2F;

        paint.setColor(unselectedColor);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(dotOffset + i * (dotSize + dotSpacing), dotY, dotSize / 2F, paint);
        }

        // The cast needs a LinearLayoutManager. Any other layout manager throws ClassCastException
        // here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        // With nothing laid out, only the unselected dots are drawn.
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();
        activeChild.getRight();

        // fraction of the first visible page scrolled off to the left
        float progress = interpolator.getInterpolation(left * -1 / (float) width);
        paint.setColor(selectedColor);

        // Both branches give the same x when progress is 0. The split only skips the offset term
        // for a page that rests exactly in place.
        if (progress == 0F) {
            canvas.drawCircle(dotOffset + activePosition * (dotSize + dotSpacing), dotY, dotSize / 2F, paint);
        } else {
            canvas.drawCircle(dotOffset + activePosition * (dotSize + dotSpacing) + dotSize * progress + dotSpacing * progress, dotY, dotSize / 2F, paint);
        }
    }
}
