package ui.indicator;

import app.parcel.creators.StepInterpolator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public abstract class IndicatorView extends LinearLayout {

   public Animator selectAnimator;

   public Animator selectInstantAnimator;

   public Animator unselectAnimator;

   public Animator unselectInstantAnimator;

   public int itemWidth = -1;

   public int itemHeight = -1;

   public int itemMargin = -1;

   public int selectedResId;

   public int unselectedResId;

   public int selectedPosition = -1;

   /**
    * Requires init to have run, because all four animators are dereferenced without null checks.
    */
   public final void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }

        // end() jumps a running animation to its final values before the target is reassigned.
        if (unselectAnimator.isRunning()) {
            unselectAnimator.end();
            unselectAnimator.cancel();
        }

        if (selectAnimator.isRunning()) {
            selectAnimator.end();
            selectAnimator.cancel();
        }

        View currentIndicator;
        // getChildAt returns null for an out-of-range index. Such a position is skipped for
        // drawing but still stored as selectedPosition.
        if (selectedPosition >= 0 && (currentIndicator = getChildAt(selectedPosition)) != null) {
            currentIndicator.setBackgroundResource(unselectedResId);
            unselectAnimator.setTarget(currentIndicator);
            unselectAnimator.start();
        }

        View selectedIndicator = getChildAt(position);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(selectedResId);
            selectAnimator.setTarget(selectedIndicator);
            selectAnimator.start();
        }

        selectedPosition = position;
    }

   /**
    * A selectedPosition that matches no child, such as -1, leaves every dot unselected.
    */
   public final void setItemCount(int count, int selectedPosition) {
        if (selectInstantAnimator.isRunning()) {
            selectInstantAnimator.end();
            selectInstantAnimator.cancel();
        }

        if (unselectInstantAnimator.isRunning()) {
            unselectInstantAnimator.end();
            unselectInstantAnimator.cancel();
        }

        int currentChildCount = getChildCount();
        // Surplus dots are removed from the end. New dots are appended with margins only along the
        // layout's orientation.
        if (count < currentChildCount) {
            removeViews(count, currentChildCount - count);
        } else if (count > currentChildCount) {
            int addCount = count - currentChildCount;
            int orientation = getOrientation();

            for (int i = 0; i < addCount; i++) {
                View dotView = new View(getContext());
                LayoutParams params = generateDefaultLayoutParams();
                params.width = itemWidth;
                params.height = itemHeight;

                if (orientation == HORIZONTAL) {
                    params.leftMargin = itemMargin;
                    params.rightMargin = itemMargin;
                } else {
                    params.topMargin = itemMargin;
                    params.bottomMargin = itemMargin;
                }

                addView(dotView, params);
            }
        }

        // Every index below count has a child by this point, so getChildAt does not return null
        // here.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (selectedPosition == i) {
                child.setBackgroundResource(selectedResId);

                // The instant animators have duration 0. Calling start() then end() applies the
                // final state at once, without a visible animation.
                selectInstantAnimator.setTarget(child);
                selectInstantAnimator.start();
                selectInstantAnimator.end();
            } else {
                child.setBackgroundResource(unselectedResId);

                unselectInstantAnimator.setTarget(child);
                unselectInstantAnimator.start();
                unselectInstantAnimator.end();
            }
        }
        this.selectedPosition = selectedPosition;
    }

   public final void init(Context context, AttributeSet attrs) {
        // Default animator resource; the default drawable resource is 2131231414.
        int animatorId = 2130837550;
        int indicatorBackground;
        int unselectedAnimatorId = 0;
        int indicatorUnselectedBackground = 0;
        int indicatorWidth = -1;
        int indicatorHeight = -1;
        int indicatorMargin = -1;
        int indicatorOrientation = -1;
        int indicatorGravity = -1;
        if (attrs == null) {
            indicatorBackground = 2131231414;
        } else {
            // Indices refer to IndicatorAttrs.indicatorAttrs.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, IndicatorAttrs.indicatorAttrs);

            indicatorWidth = typedArray.getDimensionPixelSize(8, -1);
            indicatorHeight = typedArray.getDimensionPixelSize(5, -1);
            indicatorMargin = typedArray.getDimensionPixelSize(6, -1);

            animatorId = typedArray.getResourceId(0, animatorId);
            unselectedAnimatorId = typedArray.getResourceId(1, unselectedAnimatorId);

            indicatorBackground = typedArray.getResourceId(2, 2131231414);
            // When no unselected background is given, the selected background read at index 2 is
            // used.
            indicatorUnselectedBackground = typedArray.getResourceId(3, indicatorBackground);

            indicatorOrientation = typedArray.getInt(7, -1);
            indicatorGravity = typedArray.getInt(4, -1);

            typedArray.recycle();
        }

        // 5dp rounded to pixels. At density 2.0 this is 10 + 0.5 = 10.5, truncated to 10.
        int defaultSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics()) + 0.5f);

        itemWidth = indicatorWidth < 0 ? defaultSize : indicatorWidth;
        itemHeight = indicatorHeight < 0 ? defaultSize : indicatorHeight;
        itemMargin = indicatorMargin < 0 ? defaultSize : indicatorMargin;

        selectAnimator = AnimatorInflater.loadAnimator(getContext(), animatorId);
        // This is a separate instance, so setting duration 0 here does not change selectAnimator.
        selectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), animatorId);
        selectInstantAnimator.setDuration(0);

        // With no unselected animator given, the select animator is reused with a
        // StepInterpolator(4).
        if (unselectedAnimatorId == 0) {
            unselectAnimator = AnimatorInflater.loadAnimator(getContext(), animatorId);
            unselectAnimator.setInterpolator(new StepInterpolator(4));
        } else {
            unselectAnimator = AnimatorInflater.loadAnimator(getContext(), unselectedAnimatorId);
        }

        if (unselectedAnimatorId == 0) {
            unselectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), animatorId);
            unselectInstantAnimator.setInterpolator(new StepInterpolator(4));
        } else {
            unselectInstantAnimator = AnimatorInflater.loadAnimator(getContext(), unselectedAnimatorId);
        }

        unselectInstantAnimator.setDuration(0);

        // A resource id of 0 means unset.
        selectedResId = indicatorBackground != 0 ? indicatorBackground : 2131231414;
        unselectedResId = indicatorUnselectedBackground != 0 ? indicatorUnselectedBackground : indicatorBackground;

        // Any value other than VERTICAL, including -1, gives HORIZONTAL.
        setOrientation(indicatorOrientation == VERTICAL ? VERTICAL : HORIZONTAL);
        setGravity(indicatorGravity < 0 ? Gravity.CENTER : indicatorGravity);

        if (isInEditMode()) {
            // The layout preview shows three dots with the second one selected.
            setItemCount(3, 1);
        }
    }

    public IndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
