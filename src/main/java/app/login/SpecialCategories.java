package app.login;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra categories that join the added sources in the menu.
 */
public class SpecialCategories {
    public static final SpecialCategories instance = new SpecialCategories();
    public final List<ProgramEntry> extraCategories = new ArrayList<>();
}
