// Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity: an item that tells its item type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity extends app.item.ItemTypeProvider {
}
