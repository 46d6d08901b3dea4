/*
 * The emoticon key passed to insertEmoticon is a string, and the special key "/DEL" means delete
 * one character.
 */
package emoji;

/**
 * Takes the emoticon picked in an EmoticonPickerView; "/DEL" asks to delete one character.
 */
public interface EmojiInputListener {
    void insertEmoticon(String emoticonKey);
}
