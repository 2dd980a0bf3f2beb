package vocab.app.core.common;

/**
 * Asked to move the word pager to a page.
 */
public interface PageSelectListener {
    void select(int pos);
}
