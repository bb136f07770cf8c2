/*
 * Maps LoginBeanEntity to the table LOGIN_BEAN_ENTITY. createTable and dropTable hold the DDL, the
 * two bindValues overloads copy an entity into statement parameters 1 to 7, and readKey and the
 * two readEntity methods copy a cursor row back. Every column except _id is nullable TEXT, so each
 * field is bound only when non-null and read back through an isNull check. Column positions are
 * shared by Properties, the CREATE TABLE text, the bind indexes and the cursor offsets; changing
 * one without the others puts values into the wrong fields.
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
 * DAO for table "LOGIN_BEAN_ENTITY", in the form greenDAO's generator writes.
 */
public class LoginBeanEntityDao extends AbstractDao<LoginBeanEntity, Long> {

    /**
     * The table name also appears literally in createTable and dropTable; renaming it means
     * changing all three.
     */
    public static final String TABLENAME = "LOGIN_BEAN_ENTITY";

    /**
     * Properties of entity LoginBeanEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key (fourth argument true). It maps to "_id", the column name
         * Android's CursorAdapter requires.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Access_token = new Property(1, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        /**
         * Ordinal 6 is the last one: readEntity reads password at offset + 6 and bindValues binds
         * it at index 7.
         */
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
    }

    public LoginBeanEntityDao(DaoConfig config) {
        super(config);
    }

    public LoginBeanEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, running this on an existing database does nothing; with false, the statement
        // fails if the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There are no NOT NULL constraints, so every field except the key may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BEAN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: access_token
                "\"USER_ID\" TEXT," + // 2: userId
                "\"EMAIL\" TEXT," + // 3: email
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"USERNAME\" TEXT," + // 5: username
                "\"PASSWORD\" TEXT );"); // 6: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BEAN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginBeanEntity entity) {
        // The statement is reused. Clearing first makes a field skipped for being null bind NULL
        // instead of the value left by the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the key on insert. A set id is
        // inserted with that key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        // Bind index 7 for Property ordinal 6, since bind indexes are 1-based.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginBeanEntity entity) {
        // Same steps as the overload above, for the framework's SQLiteStatement. The two must stay
        // in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(2, access_token);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Example: with offset 0 the key is read from column 0, and a NULL there gives a null key
        // instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginBeanEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow constructor order, which is also column order, at offsets 0 to 6 from
        // offset.
        LoginBeanEntity entity = new LoginBeanEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // access_token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginBeanEntity entity, int offset) {
        // Overwrites all seven fields of the given object in place, and sets a field back to null
        // when its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccess_token(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginBeanEntity entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY, so the row id equals its value. Storing it lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginBeanEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginBeanEntity entity) {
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
