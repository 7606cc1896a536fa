package data;

/**
 * An entry of the satellite list.
 */
public interface ListItem {
}
