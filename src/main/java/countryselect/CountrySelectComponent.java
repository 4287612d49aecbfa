package countryselect;

/**
 * No members. CountrySelectActivity's inject step casts its component to this type;
 * ActivityComponentImpl implements it.
 */
public interface CountrySelectComponent {
}
