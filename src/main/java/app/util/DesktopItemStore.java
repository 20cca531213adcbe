/*
 * SQLite-backed store of the desktop layout in a single table. Saving writes an item's row inside
 * a transaction and, for a group, rewrites the members under the group's id; query rebuilds Item
 * objects from rows and loads group members recursively. Pages are counted and removed with plain
 * SQL on the page column. Rows are matched by the item's _id, so two items with the same id share
 * one row.
 */
package app.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.valdario.launcher.model.Item;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The desktop item store: every item of the desktop pages and the dock, one row each, with its
 * page, area and cells. The members of a group are rows whose parent is the group's id.
 */
public class DesktopItemStore extends SQLiteOpenHelper {

    public static final String TABLE = "desktop_items";

    public DesktopItemStore(Context context) {
        // The database file is launcher.db at schema version 1; the helper opens it on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // parent is null for top-level items and holds the group's id for a member; icon holds PNG
        // bytes, and only shortcuts write one.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, parent INTEGER, type TEXT, label TEXT,"
                + " intent TEXT, icon BLOB, x INTEGER, y INTEGER, span_x INTEGER, span_y INTEGER,"
                + " page INTEGER, location TEXT, action_value INTEGER, widget_value INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addItem(Item item, int page, DockArea area) {
        saveItem(item, page, area);
    }

    /**
     * Places the item on the page of the area and stores it.
     */
    public void saveItem(Item item, int page, DockArea area) {
        // The fields are set on the caller's Item itself before storing, so that object also shows
        // the new place afterwards.
        item._page = page;
        item._location = area;
        saveItem(item);
    }

    /**
     * Stores the item where it stands now, replacing its earlier row; a group's members are stored
     * again with it.
     */
    public void saveItem(Item item) {
        // The transaction makes a group's row and all its member rows land together or not at all.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            write(db, item, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void write(SQLiteDatabase db, Item item, Integer parent) {
        ContentValues values = new ContentValues();
        // replace removes any row with the same primary key before inserting, so saving again
        // overwrites the row instead of failing.
        values.put("id", item._id);
        values.put("parent", parent);
        values.put("type", item._type.name());
        values.put("label", item._label);
        values.put("intent", item._intent == null ? null : item._intent.toUri(0));
        // Because replace writes a whole new row, a shortcut saved with a null icon, or any
        // non-shortcut item, ends up with no stored icon.
        if (item._type == Item.Type.SHORTCUT && item._icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DensityUtils.toBitmap(item._icon).compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        values.put("x", item._x);
        values.put("y", item._y);
        values.put("span_x", item._spanX);
        values.put("span_y", item._spanY);
        values.put("page", item._page);
        values.put("location", item._location == null ? null : item._location.name());
        values.put("action_value", item._actionValue);
        values.put("widget_value", item._widgetValue);
        db.replace(TABLE, null, values);
        if (item._type == Item.Type.GROUP) {
            // Old member rows are deleted first, so a member taken out of the group does not stay
            // behind; the members are then written with this group's id as parent, and a nested
            // group recurses the same way.
            db.delete(TABLE, "parent = ?", new String[]{String.valueOf(item._id)});
            for (Item sub : item.items) {
                write(db, sub, item._id);
            }
        }
    }

    /**
     * Removes the item's row; with deleteSubItems a group's members go too.
     */
    public void deleteItem(Item item, boolean deleteSubItems) {
        SQLiteDatabase db = getWritableDatabase();
        String[] id = new String[]{String.valueOf(item._id)};
        // Without deleteSubItems, a group's member rows stay in the table with their parent id,
        // but getItems never returns them because it asks only for rows with no parent.
        db.delete(TABLE, "id = ?", id);
        if (deleteSubItems) {
            // Only direct members are deleted; the rows of a group nested inside a member group
            // stay.
            db.delete(TABLE, "parent = ?", id);
        }
    }

    /**
     * The items of one page of the area (the dock has only page 0).
     */
    public List<Item> getItems(int page, DockArea area) {
        // Group members are left out here, and query adds them to their group's items list
        // instead.
        return query("parent IS NULL AND page = ? AND location = ?", new String[]{String.valueOf(page), area.name()});
    }

    /**
     * Pages from 0 to the highest page that holds a desktop item; at least one.
     */
    public int getDesktopPageCount() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(page) FROM " + TABLE + " WHERE parent IS NULL AND location = ?",
                new String[]{DockArea.Desktop.name()});
        try {
            // MAX is null when no desktop row exists, which gives 1; with items on pages 0 and 2
            // the count is 3, counting the empty page 1.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) + 1 : 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes a desktop page with its items; the pages after it move one place left.
     */
    public void removePage(int page) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = new String[]{String.valueOf(page), DockArea.Desktop.name()};
        db.beginTransaction();
        try {
            // Items are read and deleted before the shift, so only the removed page's rows go:
            // removing page 1 of pages 0 to 3 deletes page 1 and moves pages 2 and 3 to 1 and 2.
            for (Item item : getItems(page, DockArea.Desktop)) {
                deleteItem(item, true);
            }
            // The shift matches any desktop row past the page, group members included, because it
            // does not test parent.
            db.execSQL("UPDATE " + TABLE + " SET page = page - 1 WHERE page > ? AND location = ?", args);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<Item> query(String where, String[] args) {
        List<Item> items = new ArrayList<Item>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Item item = new Item();
                item._id = cursor.getInt(cursor.getColumnIndex("id"));
                // Item.Type.valueOf throws IllegalArgumentException for a type name it does not
                // know, which stops the whole query.
                item._type = Item.Type.valueOf(cursor.getString(cursor.getColumnIndex("type")));
                item._label = cursor.getString(cursor.getColumnIndex("label"));
                String intent = cursor.getString(cursor.getColumnIndex("intent"));
                item._intent = intent == null ? null : DensityUtils.parseIntent(intent);
                byte[] icon = cursor.getBlob(cursor.getColumnIndex("icon"));
                if (icon != null) {
                    item._icon = new BitmapDrawable(null, BitmapFactory.decodeByteArray(icon, 0, icon.length));
                }
                item._x = cursor.getInt(cursor.getColumnIndex("x"));
                item._y = cursor.getInt(cursor.getColumnIndex("y"));
                item._spanX = cursor.getInt(cursor.getColumnIndex("span_x"));
                item._spanY = cursor.getInt(cursor.getColumnIndex("span_y"));
                item._page = cursor.getInt(cursor.getColumnIndex("page"));
                String location = cursor.getString(cursor.getColumnIndex("location"));
                item._location = location == null ? null : DockArea.valueOf(location);
                item._actionValue = cursor.getInt(cursor.getColumnIndex("action_value"));
                item._widgetValue = cursor.getInt(cursor.getColumnIndex("widget_value"));
                if (item._type == Item.Type.GROUP) {
                    // The recursion loads each group's members, and any groups within them, before
                    // the group is added to the result.
                    item.items = query("parent = ?", new String[]{String.valueOf(item._id)});
                }
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
