/*
 * Maps HistoryModel to the HISTORY_MODEL table for greenDAO: createTable and dropTable handle the
 * schema, bindValues writes an entity into insert and update statements, and readEntity turns
 * cursor rows back into entities. Every method relies on one column order, fixed by the Properties
 * ordinals: id, then history, then code. After an insert the new row id is written back onto the
 * entity.
 */
package com.ixrito.common.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrito.common.model.HistoryModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for {@link HistoryModel}, table "HISTORY_MODEL": search keywords keyed by an autoincrement id.
 */
public class HistoryModelDao extends AbstractDao<HistoryModel, Long> {

    public static final String TABLENAME = "HISTORY_MODEL";

    /**
     * Properties of entity HistoryModel; the ordinals are the column order.
     */
    public static class Properties {
        /**
         * Id is the primary key property and maps to column ID, the AUTOINCREMENT column built in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property History = new Property(1, String.class, "history", false, "HISTORY");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
    }

    public HistoryModelDao(DaoConfig config) {
        super(config);
    }

    public HistoryModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_MODEL\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HISTORY\" TEXT," + // 1: history
                "\"CODE\" TEXT);"); // 2: code
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryModel entity) {
        // Statements are reused between entities, so the bindings are cleared first; a null field
        // then binds NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite picks the next AUTOINCREMENT
        // value; a set id is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    /**
     * Same bindings as the DatabaseStatement version, for Android's own statement type; the two
     * must stay in step with each other and with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryModel entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(2, history);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 3, ID is
        // column 3, HISTORY 4 and CODE 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryModel readEntity(Cursor cursor, int offset) {
        return new HistoryModel(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // history
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // code
        );
    }

    @Override
    public void readEntity(Cursor cursor, HistoryModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryModel entity, long rowId) {
        // rowId is SQLite's rowid of the new row, which is the same value as the INTEGER PRIMARY
        // KEY ID, so the entity now carries its database key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryModel entity) {
        // A null entity yields a null key rather than a NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryModel entity) {
        // save() uses this to choose: an entity with an id is updated, one without is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
