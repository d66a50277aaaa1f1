package mobmatrix.justinappwall.mmsdk.StartAppWall;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the app-wall SDK, which cannot be had here: it loads no apps, and layout_recycle
 * gives an empty strip for the caller to place.
 */
public class NewCategoryAppWall {

	public void StartGeneralAppWall(Activity activity) {
	}

	public LinearLayout layout_recycle(Activity activity) {
		return new LinearLayout(activity);
	}
}
