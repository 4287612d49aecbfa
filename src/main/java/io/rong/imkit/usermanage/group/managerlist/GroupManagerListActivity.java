/*
 * Hosts the group manager list screen. newIntent packs the conversation identifier and the current
 * user's role into the extras. onCreate hands those extras to the kit fragment factory and places
 * the resulting fragment in the container.
 */
package io.rong.imkit.usermanage.group.managerlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.rong.imkit.IMCenter;
import io.rong.imkit.R;
import io.rong.imkit.base.BaseActivity;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.GroupMemberRole;

public class GroupManagerListActivity extends BaseActivity {
    private Fragment fragment;

    @NonNull
    public static Intent newIntent(
            @NonNull Context context,
            @NonNull ConversationIdentifier conversationIdentifier,
            @NonNull GroupMemberRole currentUserRole) {
        // The key strings must match the ones the fragment reads from its arguments. Renaming a
        // key on one side breaks the lookup.
        Intent intent = new Intent(context, GroupManagerListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_CONVERSATION_IDENTIFIER", conversationIdentifier);
        bundle.putSerializable("KEY_GROUP_MEMBER_ROLE", currentUserRole);
        intent.putExtras(bundle);
        return intent;
    }

    @NonNull
    public Fragment createFragment() {
        // Falls back to an empty Bundle so the factory never receives null, for example when the
        // activity is started without newIntent.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        return IMCenter.getKitFragmentFactory().newGroupManagerListFragment(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity);
        fragment = createFragment();
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack is only queued and pops the top back-stack entry, if there is one.
        manager.popBackStack();
        // This runs on every onCreate, including after recreation. A fragment restored into the
        // container is therefore replaced by a new one built from the intent extras.
        manager.beginTransaction().replace(R.id.fl_fragment_container, fragment).commit();
    }
}
