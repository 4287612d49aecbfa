package com.sylabex.party.viewmodels

internal class HotListTagsHandler(private val model: PartyHomeModel) :
    (List<Map<String, Int>>) -> Unit {
    override fun invoke(result: List<Map<String, Int>>) {
        val listTags = ArrayList<Pair<String, Int>>()
        // Each map yields one tag: its last entry, or ("", 0) when the map is empty.
        result.forEach {
            var key = ""
            var value = 0
            it.forEach { item ->
                key = item.key
                value = item.value
            }
            listTags.add(Pair(key, value))
        }
        // Tags keep response order; in iteration order [{a=1,b=2},{c=3}] becomes [(b,2),(c,3)].
        model.hotListTags.value = listTags
    }
}
