package changelanguage;

/**
 * No members. ChangeLanguageActivity's inject step casts its component to this type;
 * ActivityComponentImpl implements it.
 */
public interface ChangeLanguageComponent {
}
