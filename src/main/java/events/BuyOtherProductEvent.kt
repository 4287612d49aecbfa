package events

/** Posted after a product other than coins was bought; the buy dialogs close. */
class BuyOtherProductEvent
