package app.login;

import java.util.concurrent.Callable;

/**
 * The area entry holds the channels of the viewer's area (key_my_area) among the area categories.
 */
public class CategoryLoadTask2 implements Callable<Boolean> {
    @Override
    public Boolean call() {
        AreaManager areaManager = AreaManager.instance;
        int index = areaManager.areaNames.indexOf(areaManager.getCurrentArea());
        ProgramEntry area = index < 0 || index >= areaManager.areaCategories.size()
                ? null : areaManager.areaCategories.get(index);
        areaManager.areaCategory.title = area == null ? "" : area.title;
        areaManager.areaCategory.items = area == null ? null : area.items;
        return true;
    }
}
