/*
 * Moves HomePopupRequest objects between entity fields and the HOME_POPUP_REQUEST columns. The two
 * int fields go to NOT NULL INTEGER columns, date to TEXT, and the popup list is turned into one
 * string by the converter on write and parsed back on read. Every key method answers null or
 * false, so greenDAO treats each instance as having no key. Column order follows the Properties
 * ordinals, and bindValues and readEntity must keep it.
 */
package com.ixrito.common.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrito.common.model.HomePopupRequest;
import com.ixrito.common.model.HomePopupRequest.PopupInfoListBean;
import com.ixrito.common.model.HomePopupRequest.PopupInfoListBeanConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for {@link HomePopupRequest}, table "HOME_POPUP_REQUEST". The entity has no primary key, so
 * the key type is Void: rows are inserted, queried and deleted by condition, never loaded or
 * updated by key. popupInfoList is stored as JSON text through PopupInfoListBeanConverter.
 */
public class HomePopupRequestDao extends AbstractDao<HomePopupRequest, Void> {

    public static final String TABLENAME = "HOME_POPUP_REQUEST";

    /**
     * Properties of entity HomePopupRequest; the ordinals are the column order.
     */
    public static class Properties {
        public final static Property PopupPageType = new Property(0, int.class, "popupPageType", false, "POPUP_PAGE_TYPE");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property PopupFrequencyType = new Property(2, int.class, "popupFrequencyType", false, "POPUP_FREQUENCY_TYPE");
        /**
         * Declared as String because the column holds the converter's string form, while the
         * entity field itself is a List.
         */
        public final static Property PopupInfoList = new Property(3, String.class, "popupInfoList", false, "POPUP_INFO_LIST");
    }

    /**
     * One converter instance serves both bindValues and both readEntity methods, so writing and
     * reading always use the same format.
     */
    private final PopupInfoListBeanConverter popupInfoListConverter = new PopupInfoListBeanConverter();

    public HomePopupRequestDao(DaoConfig config) {
        super(config);
    }

    public HomePopupRequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The int fields always bind a value, which suits their NOT NULL columns; DATE and
        // POPUP_INFO_LIST may hold NULL. There is no key column, though SQLite still gives each
        // row its hidden rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_POPUP_REQUEST\" (" +
                "\"POPUP_PAGE_TYPE\" INTEGER NOT NULL ," + // 0: popupPageType
                "\"DATE\" TEXT," + // 1: date
                "\"POPUP_FREQUENCY_TYPE\" INTEGER NOT NULL ," + // 2: popupFrequencyType
                "\"POPUP_INFO_LIST\" TEXT);"); // 3: popupInfoList
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_POPUP_REQUEST\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HomePopupRequest entity) {
        stmt.clearBindings();
        // Parameters follow column order: 1 page type, 2 date, 3 frequency type, 4 popup list; the
        // int fields need no null check.
        stmt.bindLong(1, entity.getPopupPageType());
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getPopupFrequencyType());
        List<PopupInfoListBean> popupInfoList = entity.getPopupInfoList();
        // A null list leaves parameter 4 unbound, so the column stores NULL and reads back as a
        // null list, not an empty one.
        if (popupInfoList != null) {
            stmt.bindString(4, popupInfoListConverter.convertToDatabaseValue(popupInfoList));
        }
    }

    /**
     * Mirrors the DatabaseStatement version for Android's statement type; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomePopupRequest entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPopupPageType());
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
        stmt.bindLong(3, entity.getPopupFrequencyType());
        List<PopupInfoListBean> popupInfoList = entity.getPopupInfoList();
        if (popupInfoList != null) {
            stmt.bindString(4, popupInfoListConverter.convertToDatabaseValue(popupInfoList));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, since the table has no key column to read.
        return null;
    }

    @Override
    public HomePopupRequest readEntity(Cursor cursor, int offset) {
        return new HomePopupRequest(
                cursor.getInt(offset + 0), // popupPageType
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
                cursor.getInt(offset + 2), // popupFrequencyType
                cursor.isNull(offset + 3) ? null : popupInfoListConverter.convertToEntityProperty(cursor.getString(offset + 3)) // popupInfoList
        );
    }

    @Override
    public void readEntity(Cursor cursor, HomePopupRequest entity, int offset) {
        // Every field is set, nulls included, so a refilled entity keeps nothing of its earlier
        // state.
        entity.setPopupPageType(cursor.getInt(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPopupFrequencyType(cursor.getInt(offset + 2));
        entity.setPopupInfoList(cursor.isNull(offset + 3) ? null : popupInfoListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Void updateKeyAfterInsert(HomePopupRequest entity, long rowId) {
        // No primary key to set on the entity.
        return null;
    }

    @Override
    public Void getKey(HomePopupRequest entity) {
        return null;
    }

    @Override
    public boolean hasKey(HomePopupRequest entity) {
        // Always false, so save() always inserts a new row rather than updating one.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
