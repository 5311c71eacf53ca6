// Stand-in for the WeChat share helper: asks the package manager whether WeChat is installed.
package cmd.mlink.share;

import android.content.Context;
import android.content.pm.PackageManager;

public class WechatShareUtil {
	public static boolean isWebchatAvaliable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
