// Replacement for RongCloud IM kit's GroupManagementFragment: its group management screen, here plain; choices are kept in the view model.
package io.rong.imkit.usermanage.group.manage;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import io.rong.imkit.base.BaseViewModelFragment;
import io.rong.imkit.usermanage.interfaces.OnActionClickListener;
import io.rong.imlib.model.GroupMemberInfoEditPermission;
import io.rong.imlib.model.GroupOperationPermission;

public class GroupManagementFragment extends BaseViewModelFragment {
    /** Closing the option dialog. */
    public static void v(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /** An option picked in the dialog: reported, then the dialog closes. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void E(OnActionClickListener listener, Enum<?> option, Dialog dialog, View view) {
        listener.onActionClick(option);
        dialog.dismiss();
    }

    /** A switch row: its state is kept under the switch's id. */
    public static void F(GroupManagementFragment fragment, GroupManagementViewModel viewModel, CompoundButton button, boolean checked) {
        viewModel.putSetting("switch:" + button.getId(), checked);
    }

    /** Shows the section of options. */
    public static void q(GroupManagementFragment fragment, LinearLayout section) {
        if (section != null) section.setVisibility(View.VISIBLE);
    }

    public static void onInviteSetting(GroupManagementFragment fragment, GroupManagementViewModel viewModel, GroupOperationPermission permission) {
        viewModel.putSetting("invite", permission);
    }

    public static void onAddSetting(GroupManagementFragment fragment, GroupManagementViewModel viewModel, GroupOperationPermission permission) {
        viewModel.putSetting("add", permission);
    }

    public static void onPermissionSetting(GroupManagementFragment fragment, GroupManagementViewModel viewModel, GroupOperationPermission permission) {
        viewModel.putSetting("permission", permission);
    }

    public static void onEditInfoPermission(GroupManagementFragment fragment, GroupManagementViewModel viewModel, GroupMemberInfoEditPermission permission) {
        viewModel.putSetting("editInfo", permission);
    }

    public static void onPrimaryClick(GroupManagementFragment fragment, View view) {
        fragment.close();
    }

    public static void onSecondaryClick(GroupManagementFragment fragment, View view) {
        fragment.close();
    }

    /** Flips the group's mute setting. */
    public static void onMuteClick(GroupManagementFragment fragment, GroupManagementViewModel viewModel, View view) {
        viewModel.putSetting("mute", !Boolean.TRUE.equals(viewModel.getSetting("mute")));
    }

    public static void onRemoveClick(GroupManagementFragment fragment, GroupManagementViewModel viewModel, View view) {
        viewModel.putSetting("action", "remove");
    }

    public static void onTransferClick(GroupManagementFragment fragment, GroupManagementViewModel viewModel, View view) {
        viewModel.putSetting("action", "transfer");
    }

    public static void onRenameClick(GroupManagementFragment fragment, GroupManagementViewModel viewModel, View view) {
        viewModel.putSetting("action", "rename");
    }

    public static void onExitClick(GroupManagementFragment fragment, GroupManagementViewModel viewModel, View view) {
        viewModel.putSetting("action", "exit");
        fragment.close();
    }

    /** A change to the group was saved: the view model hears of it. */
    public static void onDataChanged(GroupManagementFragment fragment, boolean isFirst, GroupManagementViewModel viewModel, Boolean hasChanged) {
        if (Boolean.TRUE.equals(hasChanged)) viewModel.confirm();
    }
}
