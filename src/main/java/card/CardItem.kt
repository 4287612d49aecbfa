package card

import app.item.ItemTypeProvider

/**
 * An item of the home card stack: a user card (item type 0) or another kind of card, such as an
 * ad or the boost card, told apart by its item type.
 */
interface CardItem : ItemTypeProvider
