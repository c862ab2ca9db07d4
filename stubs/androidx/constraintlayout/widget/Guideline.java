// Stand-in for ConstraintLayout's Guideline (an AAR that Maven can't put on a class path): an empty
// view in a row whose width is the guideline's start, so the views after it begin there.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Guideline extends View {
    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuidelineBegin(int margin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The library sets ConstraintLayout's begin offset here, not the width.
        params.width = margin;
        setLayoutParams(params);
    }
}
