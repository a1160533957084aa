/*
 * Maps fragment classes, keyed by fully qualified class name, to readable Chinese page titles held
 * in one lazily created shared instance. The constructor fills the titles map directly and then
 * through the home and manager registration helpers. Callers get the instance from getInstance and
 * then look titles up with getTitle.
 */
package com.fenrevel.market.tracking;

import com.fenrevel.market.main.MainFragment;
import com.fenrevel.market.archive.fragment.ArchiveHomePagerFragment;
import com.fenrevel.market.fragment.misc.DownByWifiFragment;
import com.fenrevel.market.fragment.misc.LocalPictureFragment;
import com.fenrevel.market.fragment.misc.PictureViewFragment;
import com.fenrevel.market.fragment.misc.SettingFragment;
import com.fenrevel.market.game.fragment.GameAreaListFragment;
import com.fenrevel.market.game.fragment.GameListBaseFragment;
import com.fenrevel.market.game.detail.info.GameDetailAppUpdateLogFragment;
import com.fenrevel.market.game.detail.info.GameDetailCommentFragment;
import com.fenrevel.market.game.detail.info.GameDetailInfoFragment;
import com.fenrevel.market.game.detail.info.GameDetailPagerFragment;
import com.fenrevel.market.game.detail.info.GameDetailRecommendFragment;
import com.fenrevel.market.fragment.game.home.GameHomeTagFragment;
import com.fenrevel.market.game.search.GameSearchFragment;
import com.fenrevel.market.game.search.GameSearchRecommendFragment;
import com.fenrevel.market.game.search.GameSearchResultFragment;
import com.fenrevel.market.ui.gametag.GameTagDetailFragment;
import com.fenrevel.market.ui.gametag.GameTagListFragment;
import com.fenrevel.market.ui.welfare.GameDetailGiftListFragment;
import com.fenrevel.market.launch.GuideFragment;
import com.fenrevel.market.home.GameHomeFragment;
import com.fenrevel.market.home.HomeFragment;
import com.fenrevel.market.home.ManagerFragment;
import com.fenrevel.market.account.ForgotPwdFragment;
import com.fenrevel.market.account.LoginFragment;
import com.fenrevel.market.account.RegisterFragment;
import com.fenrevel.market.fragment.AppUninstallFragment;
import com.fenrevel.market.fragment.AutoInstallNoticeFragment;
import com.fenrevel.market.fragment.GameAppUpdateFragment;
import com.fenrevel.market.fragment.GameDownloadFragment;
import com.fenrevel.market.fragment.UserMsgFragment;
import com.fenrevel.market.fragment.face.FaceItemFragment;
import com.fenrevel.market.fragment.face.FacePagerFragment;
import com.fenrevel.market.fragment.face.ReplyPictureFragment;
import com.fenrevel.market.user.UserInfoEditFragment;
import com.fenrevel.market.user.UserInfoFragment;

import java.util.HashMap;

/**
 * 页面标题注册表
 */
public class PageTitleRegistry {

	/**
	 * Keys come from Class.getName(), so a lookup must pass exactly that string; the name of a
	 * subclass does not match its registered parent.
	 */
	private HashMap<String, String> titles = new HashMap<>();
	private HashMap<String, String> secondaryTitles = new HashMap<>();
	private static PageTitleRegistry instance;

	/**
	 * Private, so getInstance is the only way to build the registry. All puts happen here before
	 * the instance is handed out, and no method in this class writes to the maps afterwards.
	 */
	private PageTitleRegistry() {

		titles.put(PictureViewFragment.class.getName(), "图片查看");

		titles.put(LocalPictureFragment.class.getName(), "本地图片列表");

		titles.put(DownByWifiFragment.class.getName(), "WIFI下载提示");

		titles.put(ReplyPictureFragment.class.getName(), "图片回复");

		titles.put(FacePagerFragment.class.getName(), "表情分页");
		titles.put(FaceItemFragment.class.getName(), "表情列表");

		titles.put(ForgotPwdFragment.class.getName(), "忘记密码");
		titles.put(LoginFragment.class.getName(), "登录");
		titles.put(RegisterFragment.class.getName(), "注册");

		titles.put(GuideFragment.class.getName(), "欢迎页");

		titles.put(GameDetailGiftListFragment.class.getName(), "游戏详情-礼包");

		// An empty title is stored here, so getTitle returns an empty string for this class, which
		// differs from the null returned for an unregistered class.
		titles.put(GameListBaseFragment.class.getName(), "");
		titles.put(GameHomeTagFragment.class.getName(), "游戏首页-特殊标签");
		titles.put(GameAreaListFragment.class.getName(), "专区");

		titles.put(GameTagListFragment.class.getName(), "游戏标签列表");
		titles.put(GameTagDetailFragment.class.getName(), "标签内的游戏列表");

		//游戏搜索界面和游戏搜索结果界面
		titles.put(GameSearchResultFragment.class.getName(), "搜索结果");

		titles.put(GameSearchRecommendFragment.class.getName(), "搜索推荐");

		titles.put(GameSearchFragment.class.getName(), "搜索");

		//游戏详情界面

		titles.put(GameDetailRecommendFragment.class.getName(), "游戏详情-推荐");

		titles.put(GameDetailPagerFragment.class.getName(), "游戏详情");
		titles.put(GameDetailInfoFragment.class.getName(), "游戏详情-详情");
		titles.put(GameDetailCommentFragment.class.getName(), "游戏详情-评论");
		titles.put(GameDetailAppUpdateLogFragment.class.getName(), "游戏详情-更新日志");

		titles.put(UserMsgFragment.class.getName(), "管理-消息");

		// These run after the direct puts above, so if a class were registered in both places,
		// HashMap.put would keep the later title.
		registerHomePages();
		registerPlaceholderPages();
		registerManagerPages();

	}

	/**
	 * The null check and the assignment both happen inside a lock on the class object, so
	 * concurrent first calls still construct only one registry. Every call takes the lock, and the
	 * field is returned after the lock is released.
	 */
	public static PageTitleRegistry getInstance() {
		synchronized (PageTitleRegistry.class) {
			if (instance == null) {
				instance = new PageTitleRegistry();
			}
		}
		return instance;
	}

	/**
	 * Returns the title registered for the given fully qualified class name, or null if none.
	 */
	public String getTitle(String className) {
		// Plain HashMap lookup, which returns null for any name that was never put, including null
		// itself, since no null key is stored.
		return titles.get(className);
	}
	/**
	 * 首页
	 *
	 */
	private void registerHomePages() {
		// MainFragment gets the bare home title, while each home tab fragment gets 首页, a dash and
		// the tab name.
		titles.put(MainFragment.class.getName(), "首页");
		titles.put(HomeFragment.class.getName(), "首页-推荐");
		titles.put(GameHomeFragment.class.getName(), "首页-游戏");
		titles.put(ArchiveHomePagerFragment.class.getName(), "首页-存档");
		titles.put(ManagerFragment.class.getName(), "首页-管理");
	}

	/**
	 * 管理
	 *
	 */
	private void registerManagerPages() {
		// AppUninstallFragment is titled as game management. These titles use the same 管理- prefix
		// as UserMsgFragment in the constructor.
		titles.put(SettingFragment.class.getName(), "管理-设置");
		titles.put(UserInfoFragment.class.getName(), "管理-用户信息");
		titles.put(UserInfoEditFragment.class.getName(), "管理-用户信息编辑");
		titles.put(AppUninstallFragment.class.getName(), "管理-游戏管理");
		titles.put(GameAppUpdateFragment.class.getName(), "管理-游戏更新");
		titles.put(GameDownloadFragment.class.getName(), "管理-游戏下载");
		titles.put(AutoInstallNoticeFragment.class.getName(), "管理-免ROOT安装");
	}

	private void registerPlaceholderPages() {
	}

	private void registerUnusedPages() {
	}
}
