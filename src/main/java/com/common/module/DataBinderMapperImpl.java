/*
 * Maps Android layout resource ids to generated data binding classes for this module's activities,
 * dialogs, fragments and list items. getDataBinder looks the layout id up in
 * INTERNAL_LAYOUT_ID_LOOKUP to get a small internal number, checks the root view's tag against the
 * tag string expected for that layout and builds the matching binding. getLayoutId goes the other
 * way through LayoutIdMap, from tag to resource id. convertBrIdToString names binding variable ids
 * through BrIdNames. The three tables are filled in static initializers, so the language has them
 * populated before any method can read them.
 */
package com.common.module;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.module.databinding.ActivityGoldCoinTransferBindingImpl;
import com.common.module.databinding.ActivityLoginBindingImpl;
import com.common.module.databinding.ActivityMainBindingImpl;
import com.common.module.databinding.ActivityPrivacyBindingImpl;
import com.common.module.databinding.ActivityRegisterBindingImpl;
import com.common.module.databinding.ActivitySplashBindingImpl;
import com.common.module.databinding.ActivityTeamBindingImpl;
import com.common.module.databinding.ActivityWithdrawBindingImpl;
import com.common.module.databinding.DialogAlipayAccountBindingImpl;
import com.common.module.databinding.DialogDailySignBindingImpl;
import com.common.module.databinding.DialogDeleteUserBindingImpl;
import com.common.module.databinding.DialogGetRedPacketBindingImpl;
import com.common.module.databinding.DialogInviteFriendsBindingImpl;
import com.common.module.databinding.DialogLuckyWheelBindingImpl;
import com.common.module.databinding.DialogMissionBindingImpl;
import com.common.module.databinding.DialogMoneyBagBindingImpl;
import com.common.module.databinding.DialogNeedRestartBindingImpl;
import com.common.module.databinding.DialogPrivacyBindingImpl;
import com.common.module.databinding.DialogRewardAcceptBindingImpl;
import com.common.module.databinding.DialogRewardAcceptNewBindingImpl;
import com.common.module.databinding.DialogUpdateBindingImpl;
import com.common.module.databinding.DialogVerificationBindingImpl;
import com.common.module.databinding.DialogWaitingBindingImpl;
import com.common.module.databinding.DialogWithdrawBindingImpl;
import com.common.module.databinding.FragmentSettingBindingImpl;
import com.common.module.databinding.FragmentWithdrawRecordsBindingImpl;
import com.common.module.databinding.ItemWithdrawAmountBindingImpl;
import com.common.module.databinding.ItemWithdrawRecordBindingImpl;
import com.question.spring.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its instance methods only read the three static tables and create new binding objects, keeping
 * no per-instance state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal numbers 9 to 28 have named constants, while 1 to 8 appear as bare literals in the
     * table and the switch. Each number must be the same in both places for a layout to reach its
     * case.
     */
    private static final int LAYOUT_DIALOGALIPAYACCOUNT = 9;
    private static final int LAYOUT_DIALOGDAILYSIGN = 10;
    private static final int LAYOUT_DIALOGDELETEUSER = 11;
    private static final int LAYOUT_DIALOGGETREDPACKET = 12;
    private static final int LAYOUT_DIALOGINVITEFRIENDS = 13;
    private static final int LAYOUT_DIALOGLUCKYWHEEL = 14;
    private static final int LAYOUT_DIALOGMISSION = 15;
    private static final int LAYOUT_DIALOGMONEYBAG = 16;
    private static final int LAYOUT_DIALOGNEEDRESTART = 17;
    private static final int LAYOUT_DIALOGPRIVACY = 18;
    private static final int LAYOUT_DIALOGREWARDACCEPT = 19;
    private static final int LAYOUT_DIALOGREWARDACCEPTNEW = 20;
    private static final int LAYOUT_DIALOGUPDATE = 21;
    private static final int LAYOUT_DIALOGVERIFICATION = 22;
    private static final int LAYOUT_DIALOGWAITING = 23;
    private static final int LAYOUT_DIALOGWITHDRAW = 24;
    private static final int LAYOUT_FRAGMENTSETTING = 25;
    private static final int LAYOUT_FRAGMENTWITHDRAWRECORDS = 26;
    private static final int LAYOUT_ITEMWITHDRAWAMOUNT = 27;
    private static final int LAYOUT_ITEMWITHDRAWRECORD = 28;
    /**
     * Keys are layout resource ids and values the internal numbers 1 to 28. SparseIntArray.get
     * returns 0 for a missing key, so 0 is never used as an internal number, and getDataBinder
     * treats anything not above 0 as an unknown layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

    static {
        // Each of the 28 layouts gets a distinct number. Adding a layout needs an entry here, a
        // case in getDataBinder and a tag entry in LayoutIdMap, or the lookups disagree.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_coin_transfer, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_alipay_account, LAYOUT_DIALOGALIPAYACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_sign, LAYOUT_DIALOGDAILYSIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_user, LAYOUT_DIALOGDELETEUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_get_red_packet, LAYOUT_DIALOGGETREDPACKET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_friends, LAYOUT_DIALOGINVITEFRIENDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lucky_wheel, LAYOUT_DIALOGLUCKYWHEEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mission, LAYOUT_DIALOGMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_money_bag, LAYOUT_DIALOGMONEYBAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_need_restart, LAYOUT_DIALOGNEEDRESTART);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_accept, LAYOUT_DIALOGREWARDACCEPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_accept_new, LAYOUT_DIALOGREWARDACCEPTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_verification, LAYOUT_DIALOGVERIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_waiting, LAYOUT_DIALOGWAITING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_withdraw, LAYOUT_DIALOGWITHDRAW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_records, LAYOUT_FRAGMENTWITHDRAWRECORDS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_amount, LAYOUT_ITEMWITHDRAWAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_withdraw_record, LAYOUT_ITEMWITHDRAWRECORD);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new single-element list on each call, holding a fresh base adapters mapper as
        // the only dependency this mapper declares; capacity 1 matches that one entry.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Looks the id up in BrIdNames; an id not in that table yields null from SparseArray.get.
        return BrIdNames.brIdNames.get(id);
    }

    /**
     * Builds the binding for a single root view. Unknown layout ids return null. A known layout
     * whose view has no tag throws RuntimeException, and one whose tag differs from the expected
     * string throws IllegalArgumentException with the received tag in the message.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id into the number that picks a case below; for example,
        // R.layout.dialog_mission gives 15.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only ids present in the table map above 0, so any other id skips straight to the final
        // return of null.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A tag is required for every known layout, because each case identifies its layout
            // only by comparing that tag.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the tag layout/<name>_0 for its own layout. Calling equals on
            // the literal returns false for a tag that is not a String, which leads to the
            // exception rather than a ClassCastException.
            switch (localizedLayoutId) {
                case 1:
                    // For internal number 1 the view must carry exactly this tag. Any other value,
                    // such as the tag of a different layout, falls through to the throw.
                    if ("layout/activity_gold_coin_transfer_0".equals(tag)) {
                        return new ActivityGoldCoinTransferBindingImpl(bindingComponent, view);
                    }
                    // Each case ends in a return or a throw, so no case ever falls into the next
                    // one.
                    throw new IllegalArgumentException("The tag for activity_gold_coin_transfer is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_privacy_0".equals(tag)) {
                        return new ActivityPrivacyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
                case 5:
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                case 6:
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                case 7:
                    if ("layout/activity_team_0".equals(tag)) {
                        return new ActivityTeamBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_team is invalid. Received: " + tag);
                case 8:
                    if ("layout/activity_withdraw_0".equals(tag)) {
                        return new ActivityWithdrawBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
                // From here on the case labels use the named constants, which hold the same
                // numbers stored in INTERNAL_LAYOUT_ID_LOOKUP.
                case LAYOUT_DIALOGALIPAYACCOUNT /* 9 */:
                    if ("layout/dialog_alipay_account_0".equals(tag)) {
                        return new DialogAlipayAccountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alipay_account is invalid. Received: " + tag);
                case LAYOUT_DIALOGDAILYSIGN /* 10 */:
                    if ("layout/dialog_daily_sign_0".equals(tag)) {
                        return new DialogDailySignBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_daily_sign is invalid. Received: " + tag);
                case LAYOUT_DIALOGDELETEUSER /* 11 */:
                    if ("layout/dialog_delete_user_0".equals(tag)) {
                        return new DialogDeleteUserBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_delete_user is invalid. Received: " + tag);
                case LAYOUT_DIALOGGETREDPACKET /* 12 */:
                    if ("layout/dialog_get_red_packet_0".equals(tag)) {
                        return new DialogGetRedPacketBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_get_red_packet is invalid. Received: " + tag);
                case LAYOUT_DIALOGINVITEFRIENDS /* 13 */:
                    if ("layout/dialog_invite_friends_0".equals(tag)) {
                        return new DialogInviteFriendsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invite_friends is invalid. Received: " + tag);
                case LAYOUT_DIALOGLUCKYWHEEL /* 14 */:
                    if ("layout/dialog_lucky_wheel_0".equals(tag)) {
                        return new DialogLuckyWheelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lucky_wheel is invalid. Received: " + tag);
                case LAYOUT_DIALOGMISSION /* 15 */:
                    if ("layout/dialog_mission_0".equals(tag)) {
                        return new DialogMissionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_mission is invalid. Received: " + tag);
                case LAYOUT_DIALOGMONEYBAG /* 16 */:
                    if ("layout/dialog_money_bag_0".equals(tag)) {
                        return new DialogMoneyBagBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_money_bag is invalid. Received: " + tag);
                case LAYOUT_DIALOGNEEDRESTART /* 17 */:
                    if ("layout/dialog_need_restart_0".equals(tag)) {
                        return new DialogNeedRestartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_need_restart is invalid. Received: " + tag);
                case LAYOUT_DIALOGPRIVACY /* 18 */:
                    if ("layout/dialog_privacy_0".equals(tag)) {
                        return new DialogPrivacyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
                case LAYOUT_DIALOGREWARDACCEPT /* 19 */:
                    if ("layout/dialog_reward_accept_0".equals(tag)) {
                        return new DialogRewardAcceptBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_reward_accept is invalid. Received: " + tag);
                // dialog_reward_accept and dialog_reward_accept_new are separate layouts with
                // separate numbers (19 and 20) and separate tags, so each tag selects only its own
                // binding class.
                case LAYOUT_DIALOGREWARDACCEPTNEW /* 20 */:
                    if ("layout/dialog_reward_accept_new_0".equals(tag)) {
                        return new DialogRewardAcceptNewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_reward_accept_new is invalid. Received: " + tag);
                case LAYOUT_DIALOGUPDATE /* 21 */:
                    if ("layout/dialog_update_0".equals(tag)) {
                        return new DialogUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
                case LAYOUT_DIALOGVERIFICATION /* 22 */:
                    if ("layout/dialog_verification_0".equals(tag)) {
                        return new DialogVerificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_verification is invalid. Received: " + tag);
                case LAYOUT_DIALOGWAITING /* 23 */:
                    if ("layout/dialog_waiting_0".equals(tag)) {
                        return new DialogWaitingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_waiting is invalid. Received: " + tag);
                case LAYOUT_DIALOGWITHDRAW /* 24 */:
                    if ("layout/dialog_withdraw_0".equals(tag)) {
                        return new DialogWithdrawBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw is invalid. Received: " + tag);
                // Fragment and list item layouts go through the same single-view path as
                // activities and dialogs; only the tag and the binding class differ.
                case LAYOUT_FRAGMENTSETTING /* 25 */:
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new FragmentSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWITHDRAWRECORDS /* 26 */:
                    if ("layout/fragment_withdraw_records_0".equals(tag)) {
                        return new FragmentWithdrawRecordsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_withdraw_records is invalid. Received: " + tag);
                case LAYOUT_ITEMWITHDRAWAMOUNT /* 27 */:
                    if ("layout/item_withdraw_amount_0".equals(tag)) {
                        return new ItemWithdrawAmountBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdraw_amount is invalid. Received: " + tag);
                // Number 28 is the last case. A layout added to the table without a case here
                // would leave the switch and return null, even with a correct tag.
                case LAYOUT_ITEMWITHDRAWRECORD /* 28 */:
                    if ("layout/item_withdraw_record_0".equals(tag)) {
                        return new ItemWithdrawRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdraw_record is invalid. Received: " + tag);
            }
        }
        // Reached for unknown layout ids, and for any known number that no case handles.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag short-circuits before the map lookup. tmpVal is assigned inside the condition
        // and unboxed only after it is known not to be null.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIdsByTag.get(tag)) == null) {
            return 0;
        }
        // Returns the stored resource id, for example R.layout.activity_login for
        // layout/activity_login_0.
        return tmpVal;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The checks run left to right, so views[0] is read only after the array is known to be
        // non-empty, and a tag is inspected only for known layouts.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Tag-to-resource table for getLayoutId, built once when this nested class loads. It holds the
     * same 28 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static class LayoutIdMap {
        /**
         * Initial capacity 28 is the number of entries put below. Each key is the layout name
         * wrapped as layout/<name>_0.
         */
        public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(28);

        static {
            // Each tag here must equal the string tested in the matching getDataBinder case;
            // otherwise getLayoutId would name a layout whose binding cannot be built from that
            // tag.
            layoutIdsByTag.put("layout/activity_gold_coin_transfer_0", R.layout.activity_gold_coin_transfer);
            layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
            layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdsByTag.put("layout/activity_privacy_0", R.layout.activity_privacy);
            layoutIdsByTag.put("layout/activity_register_0", R.layout.activity_register);
            layoutIdsByTag.put("layout/activity_splash_0", R.layout.activity_splash);
            layoutIdsByTag.put("layout/activity_team_0", R.layout.activity_team);
            layoutIdsByTag.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
            layoutIdsByTag.put("layout/dialog_alipay_account_0", R.layout.dialog_alipay_account);
            layoutIdsByTag.put("layout/dialog_daily_sign_0", R.layout.dialog_daily_sign);
            layoutIdsByTag.put("layout/dialog_delete_user_0", R.layout.dialog_delete_user);
            layoutIdsByTag.put("layout/dialog_get_red_packet_0", R.layout.dialog_get_red_packet);
            layoutIdsByTag.put("layout/dialog_invite_friends_0", R.layout.dialog_invite_friends);
            layoutIdsByTag.put("layout/dialog_lucky_wheel_0", R.layout.dialog_lucky_wheel);
            layoutIdsByTag.put("layout/dialog_mission_0", R.layout.dialog_mission);
            layoutIdsByTag.put("layout/dialog_money_bag_0", R.layout.dialog_money_bag);
            layoutIdsByTag.put("layout/dialog_need_restart_0", R.layout.dialog_need_restart);
            layoutIdsByTag.put("layout/dialog_privacy_0", R.layout.dialog_privacy);
            layoutIdsByTag.put("layout/dialog_reward_accept_0", R.layout.dialog_reward_accept);
            layoutIdsByTag.put("layout/dialog_reward_accept_new_0", R.layout.dialog_reward_accept_new);
            layoutIdsByTag.put("layout/dialog_update_0", R.layout.dialog_update);
            layoutIdsByTag.put("layout/dialog_verification_0", R.layout.dialog_verification);
            layoutIdsByTag.put("layout/dialog_waiting_0", R.layout.dialog_waiting);
            layoutIdsByTag.put("layout/dialog_withdraw_0", R.layout.dialog_withdraw);
            layoutIdsByTag.put("layout/fragment_setting_0", R.layout.fragment_setting);
            layoutIdsByTag.put("layout/fragment_withdraw_records_0", R.layout.fragment_withdraw_records);
            layoutIdsByTag.put("layout/item_withdraw_amount_0", R.layout.item_withdraw_amount);
            layoutIdsByTag.put("layout/item_withdraw_record_0", R.layout.item_withdraw_record);
        }
    }

    /**
     * Names for the binding variable ids in BR; within this class only convertBrIdToString reads
     * it.
     */
    public static class BrIdNames {
        /**
         * Initial capacity 6 matches the six ids put below.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(6);

        static {
            // Each entry maps a BR constant to its own field name, so
            // convertBrIdToString(BR.record) returns record.
            brIdNames.put(BR._all, "_all");
            brIdNames.put(BR.coinItem, "coinItem");
            brIdNames.put(BR.goldCoins, "goldCoins");
            brIdNames.put(BR.onCloseClickListener, "onCloseClickListener");
            brIdNames.put(BR.onLotteryClickListener, "onLotteryClickListener");
            brIdNames.put(BR.record, "record");
        }
    }
}
