/*
 * Maps DeviceBeanEntity to the table DEVICE_BEAN_ENTITY. createTable and dropTable hold the DDL,
 * the bindValues overloads copy an entity into statement parameters for insert and update, and
 * readKey and the readEntity methods copy a cursor row back. Column positions are shared by
 * Properties, the CREATE TABLE text, the bind indexes and the cursor offsets, so adding or moving
 * a column means changing all four together. After an insert, updateKeyAfterInsert writes SQLite's
 * row id into the entity.
 */
package com.norribex.temconnect.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_BEAN_ENTITY", in the form greenDAO's generator writes.
 */
public class DeviceBeanEntityDao extends AbstractDao<DeviceBeanEntity, Long> {

    /**
     * The table name also appears literally in createTable and dropTable; renaming it means
     * changing all three.
     */
    public static final String TABLENAME = "DEVICE_BEAN_ENTITY";

    /**
     * Properties of entity DeviceBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset used in readEntity: SyncTime is 4 and is read at
         * offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceType = new Property(3, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SyncTime = new Property(4, long.class, "syncTime", false, "SYNC_TIME");
    }

    public DeviceBeanEntityDao(DaoConfig config) {
        super(config);
    }

    public DeviceBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating a table that already exists does nothing; with false, the statement
        // fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the row id of a deleted row. SYNC_TIME is NOT
        // NULL to match the primitive long field.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_BEAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"DEVICE_NAME\" TEXT," + // 2: deviceName
                "\"DEVICE_TYPE\" TEXT," + // 3: deviceType
                "\"SYNC_TIME\" INTEGER NOT NULL );"); // 4: syncTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceBeanEntity entity) {
        // Statements are reused and null fields are skipped below. Clearing first makes each
        // skipped index bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key on insert. A set id is
        // inserted as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }
        // Bind indexes are 1-based, one above the Property ordinal: syncTime is ordinal 4 and bind
        // index 5. It is never null, so there is no check.
        stmt.bindLong(5, entity.getSyncTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceBeanEntity entity) {
        // Same binding as the DatabaseStatement overload, for the framework's SQLiteStatement
        // type. The two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(4, deviceType);
        }
        stmt.bindLong(5, entity.getSyncTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the column where this entity starts in the cursor row. With offset 0, _id is
        // column 0, and a NULL there gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceBeanEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL columns as null, most of all the id, which getLong would
        // turn into 0. syncTime is read directly because its column is NOT NULL.
        DeviceBeanEntity entity = new DeviceBeanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // deviceType
            cursor.getLong(offset + 4) // syncTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceBeanEntity entity, int offset) {
        // Refills an existing object in place instead of allocating one. Every field is
        // overwritten, and absent values are set back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSyncTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(DeviceBeanEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the row id is the column's value, so the entity now
        // carries the key later updates and deletes use.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceBeanEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceBeanEntity entity) {
        // Reads the entity directly, so a null argument throws NullPointerException. A null id
        // means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows greenDAO to write into entities, such as setting the id after insert.
        return true;
    }

}
