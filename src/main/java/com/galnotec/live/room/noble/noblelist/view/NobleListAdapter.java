/*
 * Holds the noble users shown in the list and binds each one to a UserInfoItemLeft row. The view
 * changes users through addUser, removeUser and updateUser, each of which takes a refresh flag.
 * refresh drops entries whose user id repeats, sorts the rest by weight with the highest first,
 * then notifies the ListView. addUsers appends without calling refresh, so its entries stay
 * unsorted until the next refresh.
 */
package com.galnotec.live.room.noble.noblelist.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.commonview.UserInfoItemLeft;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

class NobleListAdapter extends BaseAdapter {

    private List<UserRoomInfo> users;

    public NobleListAdapter() {
        users = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        NobleViewHolder holder;
        // A new row is inflated once and its holder is stored as the tag. A recycled row reuses
        // that holder, so the white name colour set here carries over to every later binding.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.noble_list_item, parent, false);
            holder = new NobleViewHolder();
            holder.userInfoItem = (UserInfoItemLeft) view.findViewById(R.id.user_info_item_left);
            holder.userInfoItem.getUserInfo().getUserName().setTextColor(Color.WHITE);
            view.setTag(holder);
        } else {
            holder = (NobleViewHolder) view.getTag();
        }
        UserRoomInfo userInfo = users.get(i);
        holder.userInfoItem.setHeadImage(WboImageUrlUtils.getAvatarMediumUrl(userInfo.getAvatar()));
        holder.userInfoItem.setUserName(userInfo.getNickName());
        holder.userInfoItem.setUserSex(userInfo.getGender());
        holder.userInfoItem.setUserLevel(userInfo.getLevel());
        holder.userInfoItem.setNoble(userInfo.getNobleLevel());
        return view;
    }

    private static class NobleViewHolder {
        private UserInfoItemLeft userInfoItem;
    }

    void addUser(UserRoomInfo user, boolean refresh) {
        // The contains check relies on UserRoomInfo's equals. Entries that share a user id are
        // also collapsed by removeDuplicates on the next refresh.
        if (!users.contains(user)) {
            users.add(user);
        }
        if (refresh) {
            refresh();
        }
    }

    void removeUser(long userId, boolean refresh) {
        // Only the first entry with the id is removed. The loop breaks right after remove, so
        // iteration never continues over the changed list.
        for (UserRoomInfo userRoomInfo : users) {
            if (userRoomInfo.getUserId() == userId) {
                users.remove(userRoomInfo);
                break;
            }
        }
        if (refresh) {
            refresh();
        }
    }

    void refresh() {
        removeDuplicates();
        sortByWeight();
        notifyDataSetChanged();
    }

    private void sortByWeight() {
        if (users.size() < 2) {
            return;
        }
        // Higher weight first
        Collections.sort(users, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByWeight((UserRoomInfo) lhs, (UserRoomInfo) rhs);
            }

            public int compareByWeight(UserRoomInfo lhs, UserRoomInfo rhs) {
                // Example: lhs weight 5 and rhs weight 9 give 9 - 5 = 4 > 0, so the result is 1
                // and the user weighing 9 comes first. Equal weights give 0, and because
                // Collections.sort is stable those users keep their current order.
                return rhs.getWeight() - lhs.getWeight() > 0 ? 1 : rhs.getWeight() == lhs.getWeight() ? 0 : -1;
            }
        });
    }


    void updateUser(UserRoomInfo userRoomInfo, boolean refresh) {
        int size = users.size();
        // When the updated user is the signed-in user, the new noble level is also copied to the
        // shared UserModel user.
        if (userRoomInfo.getUserId() == UserModel.getInstance().getUserId()) {
            UserModel.getInstance().getUser().setNoble(userRoomInfo.getNobleLevel());
        }
        // An empty list gets the user added here because the loop below would not run at all.
        if (size == 0) {
            users.add(userRoomInfo);
        }
        // A match is replaced in place at index i. If the last index passes without a match, the
        // user is appended. Example: size 3 with no match appends at i = 2, leaving 4 entries.
        for (int i = 0; i < size; i++) {
            UserRoomInfo uui = users.get(i);
            if (uui.getUserId() == userRoomInfo.getUserId()) {
                users.remove(uui);
                users.add(i, userRoomInfo);
                break;
            }
            if (i == size - 1) {
                users.add(userRoomInfo);
            }
        }
        if (refresh) {
            refresh();
        }
    }

    public List<UserRoomInfo> getUsers() {
        return users;
    }

    public void addUsers(List<UserRoomInfo> list) {
        if (list != null) {
            // The entries are copied into users by addAll, so later changes to the caller's list
            // do not reach the adapter.
            users.addAll(list);
            notifyDataSetChanged();
        }
    }

    private void removeDuplicates() {
        // Same user id counts as equal so the set drops it; the list keeps its original order
        TreeSet<UserRoomInfo> set = new TreeSet<>(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByUserId((UserRoomInfo) o1, (UserRoomInfo) o2);
            }

            public int compareByUserId(UserRoomInfo o1, UserRoomInfo o2) {
                return o1.getUserId() < o2.getUserId() ? -1 : (o1.getUserId() == o2.getUserId() ? 0 : 1);
            }
        });
        // The list is rebuilt in its original order, keeping the first entry per id.
        List<UserRoomInfo> list = new ArrayList<>();
        // TreeSet.add returns false when the comparator finds the same user id already present, so
        // later entries with that id are skipped.
        for (UserRoomInfo user : users) {
            if (set.add(user)) {
                list.add(user);
            }
        }
        // Clearing and refilling the same list object keeps the reference returned by getUsers
        // valid.
        users.clear();
        users.addAll(list);
    }
}
