/*
 * Creates, for a given object and a View, one binder object for each class in the object's class
 * chain that has a registered entry. A fixed map turns fully qualified class names into small
 * integer indices. bind walks from the runtime class toward Object, looks up each class name, and
 * switches on the index to construct the matching binder with the target cast to that class plus
 * the view. The registry is a single lazily created instance reached through getInstance. Its map
 * is filled once at construction and only read afterwards. Registering a type takes a map entry
 * and a switch case that use the same index.
 */
package ken.android.binding;

import android.view.View;

import java.util.HashMap;

/**
 * Creates the view binder registered for an object's class or any of its superclasses.
 */
public class BinderRegistry {
    /**
     * Shared registry, created on the first getInstance call and not reassigned afterwards.
     */
    private static BinderRegistry instance;

    /**
     * The map is built with an anonymous HashMap subclass whose instance initializer runs the put
     * calls. An anonymous subclass of a Serializable class without a serialVersionUID draws the
     * serial lint warning that this suppresses. As an inner class, the map also holds a reference
     * to the enclosing registry.
     */
    @SuppressWarnings("serial")
    private HashMap<String,Integer> binderIndexByClassName = new HashMap<String, Integer>() {{
    	// Keys come from Class.getName, so nested holders are stored under binary names with a
    	// dollar sign, such as ArchiveAdapter$TitleHolder. bind looks up cls.getName(), which has
    	// the same form, so the two match. Each value must equal the case label in bind whose cast
    	// targets this same class.
    	put(com.fenrevel.market.archive.list.ArchiveAdapter.TitleHolder.class.getName(), 0);
    	put(com.fenrevel.market.archive.list.ArchiveAdapter.ContentHolder.class.getName(), 1);
    	put(com.fenrevel.market.archive.list.MineArchiveAdapter.MineHeaderHideHolder.class.getName(), 2);
    	put(com.fenrevel.market.archive.item.ArchiveBottomCountHolder.class.getName(), 3);
    	put(com.fenrevel.market.archive.item.ArchiveCoverCountHolder.class.getName(), 4);
    	put(com.fenrevel.market.adapter.AppUpdateLogAdapter.UpdateLogViewHolder.class.getName(), 5);
    	put(com.fenrevel.market.adapter.GameCategoryAdapter.CategoryViewHolder.class.getName(), 6);
    	put(com.fenrevel.market.adapter.GameCategoryTitleAdapter.CategoryTitleViewHolder.class.getName(), 7);
    	put(com.fenrevel.market.adapter.GameCommentAdapter.CommentViewHolder.class.getName(), 8);
    	put(com.fenrevel.market.adapter.ReserveAdapter.ReserveViewHolder.class.getName(), 9);
    	// A top-level class like this one is stored under a plain dotted name with no dollar sign.
    	// The lookup in bind produces the same form, so nested and top-level classes need no
    	// separate handling.
    	put(com.fenrevel.market.adapter.DownloadHorizontalHolder.class.getName(), 10);
    	put(com.fenrevel.market.adapter.DownloadVerticalHolder.class.getName(), 11);
    	put(com.fenrevel.market.adapter.GameSearchTagAdapter.SearchTagHolder.class.getName(), 12);
    	put(com.fenrevel.market.adapter.GameSpeedAdapter.GameSpeedHolder.class.getName(), 13);
    	put(com.fenrevel.market.adapter.GameSpeedTellUsAdapter.GameSpeedTellUsHolder.class.getName(), 14);
    	put(com.fenrevel.market.adapter.GameHomeAdapter.TagViewHolder.class.getName(), 15);
    	put(com.fenrevel.market.adapter.GameHomeAdapter.PraiseViewHolder.class.getName(), 16);
    	put(com.fenrevel.market.adapter.TodayTopAdapter.TodayTopHolder.class.getName(), 17);
    	put(com.fenrevel.market.listitem.ConsumptionDetailAdapter.ConsumptionDetailViewHolder.class.getName(), 18);
    	put(com.fenrevel.market.listitem.GiftAdapter.GiftViewHolder.class.getName(), 19);
    	put(com.fenrevel.market.listitem.StoreExchangeAdapter.StoreExchangeViewHolder.class.getName(), 20);
    	put(com.fenrevel.market.listitem.StoreGoodsAdapter.StoreGoodsViewHolder.class.getName(), 21);
    	put(com.fenrevel.market.listitem.WelfareAdapter.WelfareViewHolder.class.getName(), 22);
    	put(com.fenrevel.market.holder.home.HomeEditorRecommendHolder.class.getName(), 23);
    	put(com.fenrevel.market.holder.home.HomeRecommendHolder.class.getName(), 24);
    	put(com.fenrevel.market.holder.home.TodayTopHolder.class.getName(), 25);
    	put(com.fenrevel.market.list.recycler.GameUpdateAdapter.GameUpdateViewHolder.class.getName(), 26);
    	put(com.fenrevel.market.list.recycler.UninstallAdapter.UninstallItemViewHolder.class.getName(), 27);
    	put(com.fenrevel.market.list.recycler.GameDownloadAdapter.DownloadingViewHolder.class.getName(), 28);
    	put(com.fenrevel.market.list.recycler.GameDownloadAdapter.SuccessDownloadViewHolder.class.getName(), 29);
    	put(com.fenrevel.market.list.recycler.MsgAdapter.MsgTimeViewHolder.class.getName(), 30);
    	put(com.fenrevel.market.list.recycler.MsgAdapter.MsgTitleViewHolder.class.getName(), 31);
    	put(com.fenrevel.market.list.recycler.MsgAdapter.MsgContentViewHolder.class.getName(), 32);
    	put(com.fenrevel.market.localphoto.LocalPhotoAdapter.PictureItemHolder.class.getName(), 33);
    	// Index 34 is skipped. No key maps to it and bind has no case 34, so numbering resumes at
    	// 35 without affecting any lookup.
    	put(com.fenrevel.market.dialog.BindPhoneDialog.class.getName(), 35);
    	put(com.fenrevel.market.dialog.GameSpeedChoiceDialog.class.getName(), 36);
    	put(com.fenrevel.market.dialog.StatusDialog.class.getName(), 37);
    	put(com.fenrevel.market.dialog.AddressDialog.class.getName(), 38);
    	put(com.fenrevel.market.gift.dialog.GiftDetailDialog.class.getName(), 39);
    	put(com.fenrevel.market.gift.dialog.GiftExchangeDialog.class.getName(), 40);
    	put(com.fenrevel.market.gift.dialog.ExchangeFailDialog.class.getName(), 41);
    	put(com.fenrevel.market.gift.dialog.GiftGetFailDialog.class.getName(), 42);
    	put(com.fenrevel.market.gift.dialog.GiftGetSuccessDialog.class.getName(), 43);
    	put(com.fenrevel.market.dialog.speed.SpeedServerDialog.class.getName(), 44);
    	// From here most keys name fragments rather than list holders. The index only selects a
    	// switch case, so the kind of class a key names makes no difference to the lookup.
    	put(com.fenrevel.market.archive.fragment.ArchiveHomePagerFragment.class.getName(), 45);
    	put(com.fenrevel.market.archive.fragment.ArchiveInfoEditFragment.class.getName(), 46);
    	put(com.fenrevel.market.archive.ui.ArchiveDetailFragment.class.getName(), 47);
    	put(com.fenrevel.market.archive.fragment.GameDetailArchivePagerFragment.class.getName(), 48);
    	put(com.fenrevel.market.archive.fragment.GameDetailArchiveWishFragment.class.getName(), 49);
    	// This key is matched by exact name like every other key. It is also found when bind
    	// reaches it as a superclass of the target, and its binder is then created after any
    	// binder for the more derived class.
    	put(com.fenrevel.market.base.BaseViewPagerFragment.class.getName(), 50);
    	put(com.fenrevel.market.game.fragment.category.GameTagPagerFragment.class.getName(), 51);
    	put(com.fenrevel.market.ui.comment.GameScoreFragment.class.getName(), 52);
    	put(com.fenrevel.market.game.detail.info.DetailReportFragment.class.getName(), 53);
    	put(com.fenrevel.market.game.detail.info.GameDetailInfoFragment.class.getName(), 54);
    	put(com.fenrevel.market.game.detail.info.GameDetailPagerFragment.class.getName(), 55);
    	put(com.fenrevel.market.fragment.game.home.GameHomeHeaderFragment.class.getName(), 56);
    	put(com.fenrevel.market.fragment.game.publisher.GamePublisherPagerFragment.class.getName(), 57);
    	put(com.fenrevel.market.editor.recommend.GameEditorRecommendDetailFragment.class.getName(), 58);
    	put(com.fenrevel.market.game.search.GameSearchHistoryFragment.class.getName(), 59);
    	put(com.fenrevel.market.game.search.GameSearchHotFragment.class.getName(), 60);
    	put(com.fenrevel.market.game.search.GameSearchRecommendFragment.class.getName(), 61);
    	put(com.fenrevel.market.game.search.GameSearchReportFragment.class.getName(), 62);
    	put(com.fenrevel.market.speed.ui.GameSpeedDetailFragment.class.getName(), 63);
    	put(com.fenrevel.market.speed.ui.GameSpeedListFragment.class.getName(), 64);
    	put(com.fenrevel.market.ui.welfare.WelfareFragment.class.getName(), 65);
    	put(com.fenrevel.market.ui.welfare.WelfareHeaderView.class.getName(), 66);
    	put(com.fenrevel.market.account.ForgotPwdFragment.class.getName(), 67);
    	put(com.fenrevel.market.account.LoginFragment.class.getName(), 68);
    	put(com.fenrevel.market.account.RegisterFragment.class.getName(), 69);
    	put(com.fenrevel.market.home.ManagerFragment.class.getName(), 70);
    	put(com.fenrevel.market.main.MainFragment.class.getName(), 71);
    	put(com.fenrevel.market.fragment.AppUninstallFragment.class.getName(), 72);
    	put(com.fenrevel.market.fragment.WebViewFragment.class.getName(), 73);
    	put(com.fenrevel.market.fragment.face.FacePagerFragment.class.getName(), 74);
    	put(com.fenrevel.market.fragment.misc.PictureViewFragment.class.getName(), 75);
    	put(com.fenrevel.market.fragment.misc.SettingFragment.class.getName(), 76);
    	put(com.fenrevel.market.ui.store.StoreDetailFragment.class.getName(), 77);
    	put(com.fenrevel.market.ui.store.StoreFragment.class.getName(), 78);
    	put(com.fenrevel.market.ui.store.StoreHeaderView.class.getName(), 79);
    	put(com.fenrevel.market.user.UserGamePagerFragment.class.getName(), 80);
    	put(com.fenrevel.market.user.UserInfoEditFragment.class.getName(), 81);
    	put(com.fenrevel.market.user.UserInfoFragment.class.getName(), 82);
    	put(com.fenrevel.market.user.UserScoreFragment.class.getName(), 83);
    	put(com.fenrevel.market.video.ui.VideoPlayFragment.class.getName(), 84);
    	put(com.fenrevel.market.widget.game.home.GameHomeAdFragment.class.getName(), 85);
    	// Indices are not ordered by package or kind, and this holder sits at 86 among dialogs and
    	// fragments. Only two things matter: the number is unique and it agrees with its case. A
    	// second put with an existing class name would replace that class's earlier index.
    	put(com.fenrevel.market.archive.list.MineArchiveAdapter.MineContentHolder.class.getName(), 86);
    	put(com.fenrevel.market.dialog.speed.OpenChoiceDialog.class.getName(), 87);
    	put(com.fenrevel.market.dialog.speed.SpeedUpdateDialog.class.getName(), 88);
    	put(com.fenrevel.market.fragment.comment.BaseCommentReplyFragment.class.getName(), 89);
    	put(com.fenrevel.market.ui.comment.CommentInfoFragment.class.getName(), 90);
    	put(com.fenrevel.market.speed.ui.GameSpeedTellUsSuccessFragment.class.getName(), 91);
    	put(com.fenrevel.market.fragment.AutoInstallNoticeFragment.class.getName(), 92);
    	put(com.fenrevel.market.fragment.GameAppUpdateFragment.class.getName(), 93);
    	put(com.fenrevel.market.fragment.misc.ApkManagerFragment.class.getName(), 94);
    	put(com.fenrevel.market.fragment.misc.DownByWifiFragment.class.getName(), 95);
    	// 96 is the highest index in use. A new entry can take 97 once a case 97 with the matching
    	// cast and binder is added to bind.
    	put(com.fenrevel.market.game.reserve2.ReserveFragment.class.getName(), 96);
    }};

    /**
     * Private, so getInstance is the only way to obtain a registry and its map.
     */
    private BinderRegistry() {
    }

    /**
     * Returns the shared registry, creating it on the first call.
     */
    public static BinderRegistry getInstance() {
        // Locking on the class object makes the null check and the creation one step. Two threads
        // calling at once therefore do not each build a registry and a map.
        synchronized (BinderRegistry.class) {
            // Only the first call sees null. Later calls skip creation and reuse the existing
            // instance.
            if (instance == null)
                instance = new BinderRegistry();
        }

        // Once set, instance is never reassigned, so every caller gets the same registry.
        return instance;
    }

    /**
     * Walks the target's class hierarchy up to Object and creates a binder
     * for every class that has one registered.
     */
    public void bind(Object target, View view) {
        // target must be non-null, because getClass is called on it at once and a null target
        // throws NullPointerException. The scan starts at the runtime class, not the declared
        // parameter type, so a subclass instance is checked under its own name first.
        Class cls = target.getClass();

        // A do-while is used so the runtime class is checked before the first getSuperclass step.
        // The condition then moves to the superclass and ends the walk when it reaches Object, so
        // Object is not looked up after the first pass. For example, with C extending B extending
        // Object, C is checked, then B, and the loop stops.
        do {
            // This yields the fully qualified binary name, the same form the keys were stored in.
            String clsName = cls.getName();
            // The result is held as an Integer, so a miss comes back as null and is not unboxed
            // until after the check below.
            Integer index = binderIndexByClassName.get(clsName);
            // Inside a do-while, continue jumps to the loop condition, so an unregistered class
            // still advances to its superclass instead of ending the walk. Example: for a target
            // whose class is an unregistered subclass of StoreFragment, the first pass misses and
            // continues, and the second pass finds index 78.
            if (index == null) continue;

            // The index selects exactly one binder per class level. Because every level of the
            // chain can match, one bind call may construct several binders, most derived class
            // first.
            switch (index) {
            // Each case casts target to the class whose name produced this index. The cast holds
            // because that class is the target's runtime class or one of its superclasses. The
            // created binder is neither stored nor returned by bind.
            case 0: new com.fenrevel.market.archive.list.TitleHolderBinder((com.fenrevel.market.archive.list.ArchiveAdapter.TitleHolder)target, view); break;
            case 1: new com.fenrevel.market.archive.list.ContentHolderBinder((com.fenrevel.market.archive.list.ArchiveAdapter.ContentHolder)target, view); break;
            // Key names and binder names need not line up here: index 2 comes from
            // MineHeaderHideHolder and constructs CoverCountBinder. Follow the index, not the
            // names.
            case 2: new com.fenrevel.market.archive.list.CoverCountBinder((com.fenrevel.market.archive.list.MineArchiveAdapter.MineHeaderHideHolder)target, view); break;
            case 3: new com.fenrevel.market.archive.item.ArchiveBottomCountInjector((com.fenrevel.market.archive.item.ArchiveBottomCountHolder)target, view); break;
            case 4: new com.fenrevel.market.archive.item.ArchiveCoverCountInjector((com.fenrevel.market.archive.item.ArchiveCoverCountHolder)target, view); break;
            case 5: new com.fenrevel.market.adapter.UpdateLogViewBinder((com.fenrevel.market.adapter.AppUpdateLogAdapter.UpdateLogViewHolder)target, view); break;
            case 6: new com.fenrevel.market.adapter.CategoryViewBinder((com.fenrevel.market.adapter.GameCategoryAdapter.CategoryViewHolder)target, view); break;
            case 7: new com.fenrevel.market.adapter.CategoryTitleViewBinder((com.fenrevel.market.adapter.GameCategoryTitleAdapter.CategoryTitleViewHolder)target, view); break;
            case 8: new com.fenrevel.market.adapter.CommentViewBinder((com.fenrevel.market.adapter.GameCommentAdapter.CommentViewHolder)target, view); break;
            case 9: new com.fenrevel.market.adapter.ReserveItemBinder((com.fenrevel.market.adapter.ReserveAdapter.ReserveViewHolder)target, view); break;
            case 10: new com.fenrevel.market.adapter.DownloadHorizontalHolderBinder((com.fenrevel.market.adapter.DownloadHorizontalHolder)target, view); break;
            case 11: new com.fenrevel.market.adapter.DownloadVerticalHolderBinder((com.fenrevel.market.adapter.DownloadVerticalHolder)target, view); break;
            case 12: new com.fenrevel.market.adapter.SearchTagHolderBinder((com.fenrevel.market.adapter.GameSearchTagAdapter.SearchTagHolder)target, view); break;
            case 13: new com.fenrevel.market.adapter.GameSpeedHolderBinder((com.fenrevel.market.adapter.GameSpeedAdapter.GameSpeedHolder)target, view); break;
            case 14: new com.fenrevel.market.adapter.GameSpeedTellUsInjector((com.fenrevel.market.adapter.GameSpeedTellUsAdapter.GameSpeedTellUsHolder)target, view); break;
            case 15: new com.fenrevel.market.adapter.HomeTagViewBinder((com.fenrevel.market.adapter.GameHomeAdapter.TagViewHolder)target, view); break;
            case 16: new com.fenrevel.market.adapter.PraiseViewBinder((com.fenrevel.market.adapter.GameHomeAdapter.PraiseViewHolder)target, view); break;
            case 17: new com.fenrevel.market.adapter.TodayTopInjector((com.fenrevel.market.adapter.TodayTopAdapter.TodayTopHolder)target, view); break;
            case 18: new com.fenrevel.market.listitem.ConsumptionDetailBinder((com.fenrevel.market.listitem.ConsumptionDetailAdapter.ConsumptionDetailViewHolder)target, view); break;
            case 19: new com.fenrevel.market.listitem.GiftViewHolderBinder((com.fenrevel.market.listitem.GiftAdapter.GiftViewHolder)target, view); break;
            case 20: new com.fenrevel.market.listitem.StoreExchangeBinder((com.fenrevel.market.listitem.StoreExchangeAdapter.StoreExchangeViewHolder)target, view); break;
            case 21: new com.fenrevel.market.listitem.StoreGoodsBinder((com.fenrevel.market.listitem.StoreGoodsAdapter.StoreGoodsViewHolder)target, view); break;
            case 22: new com.fenrevel.market.listitem.WelfareBinder((com.fenrevel.market.listitem.WelfareAdapter.WelfareViewHolder)target, view); break;
            case 23: new com.fenrevel.market.holder.home.HomeEditorRecommendViewBinder((com.fenrevel.market.holder.home.HomeEditorRecommendHolder)target, view); break;
            case 24: new com.fenrevel.market.holder.home.HomeRecommendViewBinder((com.fenrevel.market.holder.home.HomeRecommendHolder)target, view); break;
            case 25: new com.fenrevel.market.holder.home.TodayTopViewBinder((com.fenrevel.market.holder.home.TodayTopHolder)target, view); break;
            // The ViewFinder cases follow the same pattern as the Binder and Injector cases: one
            // constructor call taking the cast target and the view.
            case 26: new com.fenrevel.market.list.recycler.GameUpdateViewFinder((com.fenrevel.market.list.recycler.GameUpdateAdapter.GameUpdateViewHolder)target, view); break;
            case 27: new com.fenrevel.market.list.recycler.UninstallItemViewFinder((com.fenrevel.market.list.recycler.UninstallAdapter.UninstallItemViewHolder)target, view); break;
            case 28: new com.fenrevel.market.list.recycler.DownloadingViewFinder((com.fenrevel.market.list.recycler.GameDownloadAdapter.DownloadingViewHolder)target, view); break;
            case 29: new com.fenrevel.market.list.recycler.SuccessDownloadViewFinder((com.fenrevel.market.list.recycler.GameDownloadAdapter.SuccessDownloadViewHolder)target, view); break;
            case 30: new com.fenrevel.market.list.recycler.MsgTimeViewFinder((com.fenrevel.market.list.recycler.MsgAdapter.MsgTimeViewHolder)target, view); break;
            case 31: new com.fenrevel.market.list.recycler.MsgTitleViewFinder((com.fenrevel.market.list.recycler.MsgAdapter.MsgTitleViewHolder)target, view); break;
            case 32: new com.fenrevel.market.list.recycler.MsgContentViewFinder((com.fenrevel.market.list.recycler.MsgAdapter.MsgContentViewHolder)target, view); break;
            case 33: new com.fenrevel.market.localphoto.PictureItemBinder((com.fenrevel.market.localphoto.LocalPhotoAdapter.PictureItemHolder)target, view); break;
            // Case 34 is absent, matching the gap in the map. Apart from that gap, the cases run
            // from 0 to 96, one for each map entry.
            case 35: new com.fenrevel.market.dialog.BindPhoneDialogBinder((com.fenrevel.market.dialog.BindPhoneDialog)target, view); break;
            case 36: new com.fenrevel.market.dialog.GameSpeedChoiceDialogBinder((com.fenrevel.market.dialog.GameSpeedChoiceDialog)target, view); break;
            case 37: new com.fenrevel.market.dialog.StatusDialogBinder((com.fenrevel.market.dialog.StatusDialog)target, view); break;
            case 38: new com.fenrevel.market.dialog.AddressDialogBinder((com.fenrevel.market.dialog.AddressDialog)target, view); break;
            case 39: new com.fenrevel.market.gift.dialog.GiftDetailDialogBinder((com.fenrevel.market.gift.dialog.GiftDetailDialog)target, view); break;
            case 40: new com.fenrevel.market.gift.dialog.GiftExchangeDialogBinder((com.fenrevel.market.gift.dialog.GiftExchangeDialog)target, view); break;
            case 41: new com.fenrevel.market.gift.dialog.ExchangeFailDialogBinder((com.fenrevel.market.gift.dialog.ExchangeFailDialog)target, view); break;
            case 42: new com.fenrevel.market.gift.dialog.GiftGetFailDialogBinder((com.fenrevel.market.gift.dialog.GiftGetFailDialog)target, view); break;
            case 43: new com.fenrevel.market.gift.dialog.GiftGetSuccessDialogBinder((com.fenrevel.market.gift.dialog.GiftGetSuccessDialog)target, view); break;
            case 44: new com.fenrevel.market.dialog.speed.SpeedServerBinder((com.fenrevel.market.dialog.speed.SpeedServerDialog)target, view); break;
            case 45: new com.fenrevel.market.archive.fragment.ArchiveHomePagerBinder((com.fenrevel.market.archive.fragment.ArchiveHomePagerFragment)target, view); break;
            case 46: new com.fenrevel.market.archive.fragment.ArchiveInfoEditBinder((com.fenrevel.market.archive.fragment.ArchiveInfoEditFragment)target, view); break;
            case 47: new com.fenrevel.market.archive.ui.ArchiveDetailBinder((com.fenrevel.market.archive.ui.ArchiveDetailFragment)target, view); break;
            case 48: new com.fenrevel.market.archive.fragment.GameDetailArchivePagerBinder((com.fenrevel.market.archive.fragment.GameDetailArchivePagerFragment)target, view); break;
            case 49: new com.fenrevel.market.archive.fragment.GameDetailArchiveWishBinder((com.fenrevel.market.archive.fragment.GameDetailArchiveWishFragment)target, view); break;
            // This case is reached for BaseViewPagerFragment targets and also, during the upward
            // walk, for targets whose superclass chain includes it.
            case 50: new com.fenrevel.market.base.BaseViewPagerBinder((com.fenrevel.market.base.BaseViewPagerFragment)target, view); break;
            case 51: new com.fenrevel.market.game.fragment.category.GameTagPagerViewBinder((com.fenrevel.market.game.fragment.category.GameTagPagerFragment)target, view); break;
            case 52: new com.fenrevel.market.ui.comment.GameScoreBinder((com.fenrevel.market.ui.comment.GameScoreFragment)target, view); break;
            case 53: new com.fenrevel.market.game.detail.info.DetailReportBinder((com.fenrevel.market.game.detail.info.DetailReportFragment)target, view); break;
            case 54: new com.fenrevel.market.game.detail.info.GameDetailInfoBinder((com.fenrevel.market.game.detail.info.GameDetailInfoFragment)target, view); break;
            case 55: new com.fenrevel.market.game.detail.info.GameDetailPagerBinder((com.fenrevel.market.game.detail.info.GameDetailPagerFragment)target, view); break;
            case 56: new com.fenrevel.market.fragment.game.home.GameHomeHeaderBinder((com.fenrevel.market.fragment.game.home.GameHomeHeaderFragment)target, view); break;
            case 57: new com.fenrevel.market.fragment.game.publisher.GamePublisherPagerBinder((com.fenrevel.market.fragment.game.publisher.GamePublisherPagerFragment)target, view); break;
            case 58: new com.fenrevel.market.editor.recommend.GameEditorRecommendDetailBinder((com.fenrevel.market.editor.recommend.GameEditorRecommendDetailFragment)target, view); break;
            case 59: new com.fenrevel.market.game.search.GameSearchHistoryViewFinder((com.fenrevel.market.game.search.GameSearchHistoryFragment)target, view); break;
            case 60: new com.fenrevel.market.game.search.GameSearchHotViewFinder((com.fenrevel.market.game.search.GameSearchHotFragment)target, view); break;
            case 61: new com.fenrevel.market.game.search.GameSearchRecommendViewFinder((com.fenrevel.market.game.search.GameSearchRecommendFragment)target, view); break;
            case 62: new com.fenrevel.market.game.search.GameSearchReportViewFinder((com.fenrevel.market.game.search.GameSearchReportFragment)target, view); break;
            case 63: new com.fenrevel.market.speed.ui.GameSpeedDetailViewBinder((com.fenrevel.market.speed.ui.GameSpeedDetailFragment)target, view); break;
            case 64: new com.fenrevel.market.speed.ui.GameSpeedListViewBinder((com.fenrevel.market.speed.ui.GameSpeedListFragment)target, view); break;
            // The key WelfareFragment (65) builds WelfareHeaderBinder, while the key
            // WelfareHeaderView (66) builds WelfareHeaderClickBinder. Keep the pairing as written.
            case 65: new com.fenrevel.market.ui.welfare.WelfareHeaderBinder((com.fenrevel.market.ui.welfare.WelfareFragment)target, view); break;
            case 66: new com.fenrevel.market.ui.welfare.WelfareHeaderClickBinder((com.fenrevel.market.ui.welfare.WelfareHeaderView)target, view); break;
            case 67: new com.fenrevel.market.account.ForgotPwdBinder((com.fenrevel.market.account.ForgotPwdFragment)target, view); break;
            case 68: new com.fenrevel.market.account.LoginBinder((com.fenrevel.market.account.LoginFragment)target, view); break;
            case 69: new com.fenrevel.market.account.RegisterBinder((com.fenrevel.market.account.RegisterFragment)target, view); break;
            case 70: new com.fenrevel.market.home.ManagerFragmentBinder((com.fenrevel.market.home.ManagerFragment)target, view); break;
            case 71: new com.fenrevel.market.main.MainFragmentBinder((com.fenrevel.market.main.MainFragment)target, view); break;
            case 72: new com.fenrevel.market.fragment.AppUninstallFragmentInjector((com.fenrevel.market.fragment.AppUninstallFragment)target, view); break;
            case 73: new com.fenrevel.market.fragment.WebViewFragmentInjector((com.fenrevel.market.fragment.WebViewFragment)target, view); break;
            case 74: new com.fenrevel.market.fragment.face.FacePagerBinder((com.fenrevel.market.fragment.face.FacePagerFragment)target, view); break;
            case 75: new com.fenrevel.market.fragment.misc.PictureViewBinder((com.fenrevel.market.fragment.misc.PictureViewFragment)target, view); break;
            case 76: new com.fenrevel.market.fragment.misc.SettingFragmentBinder((com.fenrevel.market.fragment.misc.SettingFragment)target, view); break;
            case 77: new com.fenrevel.market.ui.store.StoreDetailBinder((com.fenrevel.market.ui.store.StoreDetailFragment)target, view); break;
            case 78: new com.fenrevel.market.ui.store.StoreFragmentBinder((com.fenrevel.market.ui.store.StoreFragment)target, view); break;
            case 79: new com.fenrevel.market.ui.store.StoreHeaderBinder((com.fenrevel.market.ui.store.StoreHeaderView)target, view); break;
            // Cases 80 to 83, like 26 to 32 and 59 to 62, build classes named ViewFinder. They
            // take the same target-and-view arguments as every other case.
            case 80: new com.fenrevel.market.user.UserGamePagerViewFinder((com.fenrevel.market.user.UserGamePagerFragment)target, view); break;
            case 81: new com.fenrevel.market.user.UserInfoEditViewFinder((com.fenrevel.market.user.UserInfoEditFragment)target, view); break;
            case 82: new com.fenrevel.market.user.UserInfoViewFinder((com.fenrevel.market.user.UserInfoFragment)target, view); break;
            case 83: new com.fenrevel.market.user.UserScoreViewFinder((com.fenrevel.market.user.UserScoreFragment)target, view); break;
            case 84: new com.fenrevel.market.video.ui.VideoPlayViewBinder((com.fenrevel.market.video.ui.VideoPlayFragment)target, view); break;
            case 85: new com.fenrevel.market.widget.game.home.GameHomeAdFragmentBinder((com.fenrevel.market.widget.game.home.GameHomeAdFragment)target, view); break;
            // Case 86, from MineContentHolder, sits here out of package order. The order of cases
            // in a switch has no effect on which case runs.
            case 86: new com.fenrevel.market.archive.list.MineContentBinder((com.fenrevel.market.archive.list.MineArchiveAdapter.MineContentHolder)target, view); break;
            case 87: new com.fenrevel.market.dialog.speed.OpenChoiceBinder((com.fenrevel.market.dialog.speed.OpenChoiceDialog)target, view); break;
            case 88: new com.fenrevel.market.dialog.speed.SpeedUpdateBinder((com.fenrevel.market.dialog.speed.SpeedUpdateDialog)target, view); break;
            case 89: new com.fenrevel.market.fragment.comment.CommentReplyBinder((com.fenrevel.market.fragment.comment.BaseCommentReplyFragment)target, view); break;
            case 90: new com.fenrevel.market.ui.comment.CommentInfoBinder((com.fenrevel.market.ui.comment.CommentInfoFragment)target, view); break;
            case 91: new com.fenrevel.market.speed.ui.GameSpeedTellUsSuccessViewBinder((com.fenrevel.market.speed.ui.GameSpeedTellUsSuccessFragment)target, view); break;
            case 92: new com.fenrevel.market.fragment.AutoInstallNoticeFragmentInjector((com.fenrevel.market.fragment.AutoInstallNoticeFragment)target, view); break;
            case 93: new com.fenrevel.market.fragment.GameAppUpdateFragmentInjector((com.fenrevel.market.fragment.GameAppUpdateFragment)target, view); break;
            case 94: new com.fenrevel.market.fragment.misc.ApkManagerBinder((com.fenrevel.market.fragment.misc.ApkManagerFragment)target, view); break;
            case 95: new com.fenrevel.market.fragment.misc.DownByWifiBinder((com.fenrevel.market.fragment.misc.DownByWifiFragment)target, view); break;
            // This is the highest case and matches the highest index in the map.
            case 96: new com.fenrevel.market.game.reserve2.ReserveViewBinder((com.fenrevel.market.game.reserve2.ReserveFragment)target, view); break;
            // Every index the map holds has its own case above. Default only applies if an entry
            // is added without a matching case, and that class level would then be passed over
            // with no error.
            default: break;
            }
        }
        while (!(cls = cls.getSuperclass()).equals(Object.class));
    }
}
