/*
 * Holds the team screen's statistics list, invite button, privacy text and banner container, each
 * found once by id from the root.
 */
package com.common.module.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.question.spring.R;

public abstract class ActivityTeamBinding extends LayoutBinding {
    public final RecyclerView statistics;
    public final Button inviteFriends;
    public final TextView teamPrivacy;
    public final FrameLayout bannerContainer;

    protected ActivityTeamBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // A RecyclerView shows nothing until a caller gives it a layout manager and an adapter.
        statistics = root.findViewById(R.id.statistics);
        inviteFriends = root.findViewById(R.id.invite_friends);
        teamPrivacy = root.findViewById(R.id.team_privacy);
        bannerContainer = root.findViewById(R.id.banner_container);
    }
}
