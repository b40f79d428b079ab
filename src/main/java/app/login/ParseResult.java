package app.login;

import java.util.ArrayList;
import java.util.List;

/**
 * What the channel-list load (CategoryLoadTask1) parsed, for CategoryManager.loadCategories.
 */
public class ParseResult {
    public static final ParseResult instance = new ParseResult();

    public final List<ProgramEntry> categories = new ArrayList<>();
    /** Whether the indexes of the entries added to the list join the block mask. */
    public boolean appendNames;
    /** The list's block mask: category indexes, each followed by '†'. */
    public String blockMask;
    /** The category the area entry follows, else fallbackAnchor. */
    public ProgramEntry anchor;
    public ProgramEntry fallbackAnchor;
}
