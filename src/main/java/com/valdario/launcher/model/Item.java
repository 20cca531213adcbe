/*
 * Holds one launcher item's identity, kind, display data and grid placement. The static factories
 * set the type and the one payload each kind needs. APP gets an intent built from the App;
 * SHORTCUT gets the given intent, icon and label; GROUP gets the child list; ACTION and CUSTOMVIEW
 * use _actionValue; WIDGET uses _widgetValue. Identity is only the random _id, since equals and
 * hashCode use nothing else.
 */
package com.valdario.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.util.DockArea;

/**
 * One thing placed on the desktop or the dock: an app, a shortcut, a group of items, a launcher
 * action, a widget or a custom view. Cells and spans are in grid units; _location and the page
 * are filled by the item store.
 */
public class Item {

    public enum Type {
        APP, SHORTCUT, GROUP, ACTION, WIDGET, CUSTOMVIEW
    }

    /**
     * One generator shared by every constructor call and by reset(); an id can be any int,
     * negatives included.
     */
    public static final Random random = new Random();

    public int _id;
    public Type _type;
    /**
     * Empty rather than null, so reads need no null check unless setLabel stores a null.
     */
    public String _label = "";
    public Intent _intent;
    public Drawable _icon;
    public int _x = 0;
    public int _y = 0;
    /**
     * Spans start at one cell each way, and the setters store any value without checks.
     */
    public int _spanX = 1;
    public int _spanY = 1;
    public int _page = 0;
    /**
     * Null until the item is placed; reset() sets it back to null.
     */
    public DockArea _location;
    // group items, for GROUP only
    public List<Item> items = new ArrayList<Item>();
    // action id for ACTION, view id for CUSTOMVIEW
    public int _actionValue;
    // app widget id for WIDGET
    public int _widgetValue;

    public Item() {
        // Every new item, whatever its kind, gets a fresh random id here.
        _id = random.nextInt();
    }

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        // APP items keep _icon null; only the label and the launch intent are stored.
        item._label = app.getLabel();
        item._intent = toIntent(app);
        return item;
    }

    public static Item newShortcutItem(Intent intent, Drawable icon, String label) {
        Item item = new Item();
        item._type = Type.SHORTCUT;
        item._label = label;
        item._icon = icon;
        item._intent = intent;
        return item;
    }

    public static Item newGroupItem() {
        Item item = new Item();
        item._type = Type.GROUP;
        return item;
    }

    public static Item newActionItem(int action) {
        Item item = new Item();
        item._type = Type.ACTION;
        item._actionValue = action;
        return item;
    }

    public static Item newWidgetItem(int widgetId) {
        Item item = new Item();
        item._type = Type.WIDGET;
        item._widgetValue = widgetId;
        return item;
    }

    public static Item newCustomViewItem(int viewId) {
        Item item = new Item();
        item._type = Type.CUSTOMVIEW;
        // A custom view's id goes into _actionValue, the same field ACTION uses, so the type
        // decides how the field is read.
        item._actionValue = viewId;
        return item;
    }

    public static Intent toIntent(App app) {
        // Starts the app's launcher activity by explicit component. NEW_TASK lets the start come
        // from any context, and RESET_TASK_IF_NEEDED resets an existing task as a launch from the
        // home screen does.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(app._packageName, app._className));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /**
     * Makes this a new, unplaced item: a drawer item dropped on the desktop gets its own id, so
     * saving it adds a record instead of replacing another.
     */
    public void reset() {
        _id = random.nextInt();
        _location = null;
    }

    @Override
    public boolean equals(Object o) {
        // Type, label and position are ignored; two items with equal contents but different ids
        // are unequal. This matches hashCode below, so items work as keys in hash collections.
        return o instanceof Item && ((Item) o)._id == _id;
    }

    @Override
    public int hashCode() {
        return _id;
    }

    public Type getType() {
        return _type;
    }

    public String getLabel() {
        return _label;
    }

    public void setLabel(String label) {
        _label = label;
    }

    public Intent getIntent() {
        return _intent;
    }

    public Drawable getIcon() {
        return _icon;
    }

    public List<Item> getGroupItems() {
        return items;
    }

    public int getActionValue() {
        return _actionValue;
    }

    public int getWidgetValue() {
        return _widgetValue;
    }

    public int getX() {
        return _x;
    }

    public void setX(int x) {
        _x = x;
    }

    public int getY() {
        return _y;
    }

    public void setY(int y) {
        _y = y;
    }

    public int getSpanX() {
        return _spanX;
    }

    public void setSpanX(int spanX) {
        _spanX = spanX;
    }

    public int getSpanY() {
        return _spanY;
    }

    public void setSpanY(int spanY) {
        _spanY = spanY;
    }
}
