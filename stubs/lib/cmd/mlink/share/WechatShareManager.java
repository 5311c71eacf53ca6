// Stand-in for the WeChat share manager. WeChat itself can't be had here: a share of a page with a
// title and a url is taken as sent and reported ERR_OK to the handler, any other as ERR_SENT_FAILED.
package cmd.mlink.share;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WechatShareManager {
	private final IWXAPIEventHandler handler;

	public static class ShareContentWebpage {
		public final String title, content, url;
		public final int pictureResource;

		ShareContentWebpage(String title, String content, String url, int pictureResource) {
			this.title = title;
			this.content = content;
			this.url = url;
			this.pictureResource = pictureResource;
		}
	}

	private WechatShareManager(IWXAPIEventHandler handler) {
		this.handler = handler;
	}

	public static WechatShareManager getInstance(Context context, IWXAPIEventHandler handler) {
		return new WechatShareManager(handler);
	}

	public Object getShareContentWebpag(String title, String content, String url, int pictureResource) {
		return new ShareContentWebpage(title, content, url, pictureResource);
	}

	/** scene 0 sends to a chat, 1 to the friends' timeline. */
	public void shareByWebchat(ShareContentWebpage content, int scene) {
		boolean sent = content.title != null && !content.title.isEmpty() && content.url != null && !content.url.isEmpty();
		handler.onResp(new BaseResp(sent ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_SENT_FAILED));
	}
}
