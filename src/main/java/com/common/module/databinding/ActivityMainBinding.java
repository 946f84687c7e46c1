/*
 * Holds the main screen's views: balance, power and question labels, an answers container and ten
 * action buttons. Each is found once by id from the root in the constructor.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.question.spring.R;

public abstract class ActivityMainBinding extends LayoutBinding {
    public final TextView mainProperty;
    public final TextView mainPower;
    public final TextView mainQuestion;
    /**
     * mainAnswers is bound only as a LinearLayout, so its child views are not fields here and must
     * be reached through the container.
     */
    public final LinearLayout mainAnswers;
    public final Button mainPick;
    public final Button mainSign;
    public final Button mainRedPacket;
    public final Button mainLuckyWheel;
    public final Button mainInterstitial;
    public final Button mainTeam;
    public final Button mainWithdraw;
    public final Button mainTransfer;
    public final Button mainMission;
    public final Button mainSetting;

    /**
     * Each field is final and assigned once here; a view missing from the inflated layout stays
     * null.
     */
    protected ActivityMainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        mainProperty = root.findViewById(R.id.main_property);
        mainPower = root.findViewById(R.id.main_power);
        mainQuestion = root.findViewById(R.id.main_question);
        mainAnswers = root.findViewById(R.id.main_answers);
        mainPick = root.findViewById(R.id.main_pick);
        mainSign = root.findViewById(R.id.main_sign);
        mainRedPacket = root.findViewById(R.id.main_red_packet);
        mainLuckyWheel = root.findViewById(R.id.main_lucky_wheel);
        mainInterstitial = root.findViewById(R.id.main_interstitial);
        mainTeam = root.findViewById(R.id.main_team);
        mainWithdraw = root.findViewById(R.id.main_withdraw);
        mainTransfer = root.findViewById(R.id.main_transfer);
        mainMission = root.findViewById(R.id.main_mission);
        mainSetting = root.findViewById(R.id.main_setting);
    }
}
