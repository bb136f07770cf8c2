/*
 * Maps MearsureBeanEntity to and from the MEARSURE_BEAN_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, loads, updates and deletes rows.
 * Properties fixes each field's ordinal, and that ordinal is both the cursor offset read back and,
 * plus one, the statement index bound on write. createTable and dropTable build the schema,
 * bindValues writes an entity into a prepared statement, and the readEntity methods rebuild one
 * from a cursor row. After an insert the generated row id is put back on the entity, so a later
 * update or delete finds the same row.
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
 * DAO for table "MEARSURE_BEAN_ENTITY", in the form greenDAO's generator writes.
 */
public class MearsureBeanEntityDao extends AbstractDao<MearsureBeanEntity, Long> {

    /**
     * Same name that createTable and dropTable spell out in their SQL; a rename has to change all
     * three.
     */
    public static final String TABLENAME = "MEARSURE_BEAN_ENTITY";

    /**
     * Properties of entity MearsureBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, and its column is _id; every later ordinal n is cursor offset n
         * and bind index n plus one, so reordering these breaks reading and writing alike.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * Declared as primitive long to match the NOT NULL INTEGER column, unlike the nullable
         * Long key.
         */
        public final static Property DataId = new Property(3, long.class, "dataId", false, "DATA_ID");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Day = new Property(6, String.class, "day", false, "DAY");
        public final static Property Temperature = new Property(7, String.class, "temperature", false, "TEMPERATURE");
        public final static Property FaceUrl = new Property(8, String.class, "faceUrl", false, "FACE_URL");
    }

    public MearsureBeanEntityDao(DaoConfig config) {
        super(config);
    }

    public MearsureBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table is already there, so it
        // can run on each database open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEARSURE_BEAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"DATA_ID\" INTEGER NOT NULL," + // 3: dataId
                "\"STATE\" TEXT," + // 4: state
                "\"TIME\" TEXT," + // 5: time
                "\"DAY\" TEXT," + // 6: day
                "\"TEMPERATURE\" TEXT," + // 7: temperature
                "\"FACE_URL\" TEXT );"); // 8: faceUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEARSURE_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MearsureBeanEntity entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, and after clearBindings an unbound parameter goes in as NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so the AUTOINCREMENT key column picks the next
            // row id on insert.
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // dataId is bound on every call, with 0 when it was never set, since the column cannot
        // hold NULL.
        stmt.bindLong(4, entity.getDataId());

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        // Day is written as the entity holds it, which is normally what setTime derived, so a time
        // without the expected prefix also leaves DAY at whatever it was before.
        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(7, day);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(8, temperature);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(9, faceUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MearsureBeanEntity entity) {
        // Same bindings as the DatabaseStatement overload, index for index; a new column must be
        // added to both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getDataId());

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }

        String day = entity.getDay();
        if (day != null) {
            stmt.bindString(7, day);
        }

        String temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindString(8, temperature);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(9, faceUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key is at the row's first column; a NULL there yields a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MearsureBeanEntity readEntity(Cursor cursor, int offset) {
        // Goes through the all-fields constructor, so DAY comes straight from its column and is
        // not derived from TIME.
        MearsureBeanEntity entity = new MearsureBeanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getLong(offset + 3), // dataId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // day
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // temperature
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // faceUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MearsureBeanEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataId(cursor.getLong(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // setTime here derives day from the time, but the setDay call right after it replaces that
        // with the stored DAY column, even when the column is NULL.
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTemperature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFaceUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(MearsureBeanEntity entity, long rowId) {
        // Copies the new row id onto the entity so hasKey turns true and later updates and deletes
        // address this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MearsureBeanEntity entity) {
        // Returns null for a null entity instead of reading its id.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MearsureBeanEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on loaded readings.
        return true;
    }

}
