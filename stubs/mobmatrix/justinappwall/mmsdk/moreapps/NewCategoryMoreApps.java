package mobmatrix.justinappwall.mmsdk.moreapps;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the app-wall SDK's more-apps list, which cannot be had here: it loads no apps, and
 * layout_recycle gives an empty strip for the caller to place.
 */
public class NewCategoryMoreApps {

	public void MoreAppWall(Activity activity, String category) {
	}

	public LinearLayout layout_recycle(Activity activity) {
		return new LinearLayout(activity);
	}
}
