package k5;

/**
 * An item of the home card list that tells its item type (card.CardItem), so a party room can sit
 * among the user cards.
 */
public interface a extends card.CardItem {
}
