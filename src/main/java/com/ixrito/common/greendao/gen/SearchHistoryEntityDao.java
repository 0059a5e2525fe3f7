/*
 * Maps SearchHistoryEntity to SEARCH_HISTORY_ENTITY for greenDAO in the column order _id,
 * KET_WORD, TYPE, fixed by the Properties ordinals; bindValues writes in that order and readEntity
 * reads in it. The id is optional on the way in and filled from the new rowid after an insert,
 * while type, an int, is always stored.
 */
package com.ixrito.common.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixrito.common.model.SearchHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for {@link SearchHistoryEntity}, table "SEARCH_HISTORY_ENTITY": search keywords grouped by an
 * int type, keyed by an autoincrement id.
 */
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * Properties of entity SearchHistoryEntity; the ordinals are the column order.
     */
    public static class Properties {
        /**
         * Unlike HistoryModel's ID, this key column is named _id, so raw SQL and queries must use
         * that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Ket_word = new Property(1, String.class, "ket_word", false, "KET_WORD");
        /**
         * TYPE comes from an int field, so its column is NOT NULL and it is read without a null
         * check.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
    }

    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KET_WORD\" TEXT," + // 1: ket_word
                "\"TYPE\" INTEGER NOT NULL );"); // 2: type
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // The statement is reused, so bindings are cleared first; an unbound parameter then means
        // NULL, not the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // With id null, parameter 1 stays NULL and SQLite picks the next AUTOINCREMENT id; a set
        // id is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ket_word = entity.getKet_word();
        if (ket_word != null) {
            stmt.bindString(2, ket_word);
        }
        // type is a primitive int, so it is always bound, as 0 when never set.
        stmt.bindLong(3, entity.getType());
    }

    /**
     * Same bindings as the DatabaseStatement version, for Android's statement type; keep the two
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String ket_word = entity.getKet_word();
        if (ket_word != null) {
            stmt.bindString(2, ket_word);
        }
        stmt.bindLong(3, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is this entity's first column in the cursor row; with offset 2, _id is column 2,
        // KET_WORD 3 and TYPE 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        return new SearchHistoryEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ket_word
                cursor.getInt(offset + 2) // type
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKet_word(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // The new rowid equals _id because an INTEGER PRIMARY KEY is SQLite's rowid, so the entity
        // can be updated or deleted by key right after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        // save() inserts when this is false and updates when it is true.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
