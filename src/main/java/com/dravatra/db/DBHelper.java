/*
 * Defines and opens the app's local SQLite file, CLS_mb.db, through the platform's
 * SQLiteOpenHelper at schema version 8. A fresh file gets all eight tables from the CREATE TABLE
 * strings in onCreate. A file at an older version is brought forward by onUpgrade, which runs
 * every step whose threshold is above the stored version, in ascending order. createDataBase goes
 * through the helper so those callbacks run, openDataBase then opens the same path directly into
 * mDataBase, and close releases both handles. The path lives in a static field set by the
 * constructor, so the file check and the direct open rely on an instance having been built first.
 */
package com.dravatra.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * Used as the file name given to the helper, the name looked up for the path and the asset
     * name read by copyDataBase; changing it makes the helper create a new, empty file instead of
     * opening the existing one.
     */
    private static String DB_NAME = "CLS_mb.db";

    /**
     * Raising this number makes the helper call onUpgrade on existing files, passing their stored
     * version as oldVersion. Every schema change needs a new step there with a threshold equal to
     * the new number, plus the same change in the matching CREATE TABLE string, so that new
     * installs and upgraded files end up alike.
     */
    private static final int DB_VERSION = 8;


    /**
     * Handle opened by openDataBase, separate from the one the helper caches for itself; it is
     * null until openDataBase runs.
     */
    private SQLiteDatabase mDataBase;
    private final Context ctx;


    public DBHelper(Context ctx) {
        // A null CursorFactory selects the default cursors; the helper creates or opens nothing
        // here, only on the first getReadableDatabase or getWritableDatabase.
        super(ctx, DB_NAME, null, DB_VERSION);
        this.ctx = ctx;

        // Resolves the absolute path in the app's private database directory, the same place the
        // helper creates the file; every construction overwrites this shared static value.
        DB_PATH = ctx.getDatabasePath(DB_NAME).getPath();
    }

    /**
     * Creates an empty database on the system if it does not exist yet.
     */
    void createDataBase() throws IOException {

        // Only the file's presence is checked. A file left by an older version counts as existing,
        // and its version is handled by the helper the next time it opens the file.
        boolean dbExist = checkDataBase();

        if (!dbExist) {

            Log.e("DB", "database not exist");

            // Opening through the helper creates the file and runs onCreate, so the tables exist
            // before anything opens the path directly. close then releases the helper's handle,
            // together with mDataBase if one is held.
            this.getReadableDatabase();
            close();


        } else
            Log.e("DB", "database exist");


    }

    /**
     * Check if the database file already exists.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // DB_PATH is empty until a DBHelper has been constructed, and new File("") does not exist,
        // so this would report false.
        File dbFile = new File(DB_PATH);
        return dbFile.exists();

    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = ctx.getAssets().open(DB_NAME);

        //Open the just created empty db as the output stream
        OutputStream myOutput = new FileOutputStream(DB_PATH);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop, and each pass writes only the
        // bytes actually read. For example, a 2500-byte asset is written as 1024, 1024, then 452
        // bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myInput.close();
        myOutput.close();

    }

    /**
     * Opens DB_PATH read-write straight through SQLiteDatabase, bypassing the helper's version
     * check, so onCreate and onUpgrade never run from here. On a new install createDataBase must
     * run first, or the file this creates has no tables.
     */
    boolean openDataBase() throws SQLException {
        //Open the database
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mDataBase != null;

    }

    /**
     * Closes the direct handle first, then asks SQLite to free unused memory, then lets the
     * superclass close its own cached handle; createDataBase relies on this to release the handle
     * it opened through the helper.
     */
    @Override
    public synchronized void close() {

        if (mDataBase != null)
            mDataBase.close();

        SQLiteDatabase.releaseMemory();
        super.close();

    }


    /**
     * AUTOINCREMENT makes SQLite never reuse an AppAuth_ID, even after rows are deleted.
     */
    private String tableAppAuth = "CREATE TABLE IF NOT EXISTS AppAuth (AppAuth_ID INTEGER NOT NULL PRIMARY KEY "
            + "AUTOINCREMENT UNIQUE,AppAuthKey TEXT,FirstName TEXT,LastName TEXT,UID INTEGER,LoginAttempts INTEGER,"
            + "ErrorCode TEXT,ErrorMessage TEXT,ForceReset INTEGER,Created TEXT,LastUpdated TEXT)";


    /**
     * OrderID is NOT NULL but not a key, so nothing in the schema stops two rows with the same
     * OrderID. orderDeliveryException defaults to 0, so a row inserted without it reads 0, while
     * the package count columns have no default and hold NULL when unset.
     */
    private String tableOrderList = "CREATE TABLE IF NOT EXISTS OrdersList ( "
            + "CustomerID INTEGER, "
            + "OrderID INTEGER NOT NULL, "
            + "OrderNumber TEXT, "
            + "InvoiceNumber TEXT, "
            + "COD INTEGER, "
            + "OrderInvoiceAmount TEXT, "
            + "PickupCompany TEXT, "
            + "PickupStreetAddress1 TEXT, "
            + "PickupStreetAddress2 TEXT, "
            + "PickupSuite TEXT, "
            + "PickupCity TEXT, "
            + "PickupState TEXT, "
            + "PickupZipCode TEXT, "
            + "PickupCountry TEXT, "
            + "PickupContactName TEXT, "
            + "PickupContactPhone TEXT, "
            + "PickupAccessCode TEXT, "
            + "PickupSpecialInstructions TEXT, "
            + "DestinationCompany TEXT, "
            + "DestinationStreetAddress1 TEXT, "
            + "DestinationStreetAddress2 TEXT, "
            + "DestinationSuite TEXT, "
            + "DestinationCity TEXT, "
            + "DestinationState TEXT, "
            + "DestinationZipCode TEXT, "
            + "DestinationCountry TEXT, "
            + "DestinationContactName TEXT, "
            + "DestinationContactPhone TEXT, "
            + "DestinationAccessCode TEXT, "
            + "DestinationSpecialInstructions TEXT, "
            + "ServiceTypeShortDescription TEXT, "
            + "PackageTypeShortDescription TEXT, "
            + "NumberOfPieces TEXT, "
            + "Weight TEXT, "
            + "ReadyTime TEXT, "
            + "SpecialInstructions TEXT, "
            + "ReferenceNumber TEXT, "
            + "Reference TEXT, "
            + "PickupExceptionNotes TEXT, "
            + "OrderStatus TEXT, "
            + "DriverNotes TEXT, "
            + "CustomerNotes TEXT, "
            + "DeliveryExceptionShortDescription TEXT, "
            + "DeliveryExceptionNotes TEXT, "
            + "DriverFullName TEXT, "
            + "Created TEXT, "
            + "Updated TEXT, "
            + "LastSync TEXT, "
            + "driverId TEXT, "
            + "pickupExceptionTypeId TEXT, "
            + "deliveryExceptionTypeId TEXT, "
            + "orderStatusId TEXT, "
            + "signatures TEXT, "
            + "picture1 TEXT, "
            + "discounts TEXT, "
            + "ServicetypeId TEXT, "
            + "PackagetypeId TEXT, "
            + "PickupDate TEXT, "
            + "DisplayIndex INTEGER, "
            + "GroupNumber INTEGER, "
            + "PickupExceptionShortDescription TEXT, "
            + "clientName INTEGER, "
            + "Picture2 TEXT, "
            + "Picture3 TEXT, "
            + "Picture4 TEXT, "
            + "Picture5 TEXT, "
            + "orderTypeId TEXT, "
            + "orderTypeName TEXT, "
            + "orderEventId TEXT, "
            + "currentDestinationAddress1 TEXT, "
            + "currentDestinationAddress2 TEXT, "
            + "currentDestinationCity TEXT, "
            + "currentDestinationState TEXT, "
            + "currentDestinationCountry TEXT, "
            + "currentDestinationZipCode TEXT, "
            + "lunchBreak TEXT, "
            + "transactionID TEXT, "
            + "clientId TEXT, "
            + "clientAddressId TEXT, "
            + "customerAddressId TEXT, "
            + "guid TEXT, "
            + "packagesPickupStatus TEXT, "
            + "packagesDeliveryStatus TEXT, "
            + "customerName TEXT, "
            + "routeNumber TEXT, "
            + "packagesConfirmStatus TEXT, "
            + "confirmedPackagesCount INTEGER, "
            + "pickedUpPackagesCount INTEGER, "
            + "deliveredPackagesCount INTEGER, "
            + "totalPackagesCount INTEGER ,"
            + "orderDeliveryException INTEGER DEFAULT 0)";


    /**
     * The primary key on OrderID allows only one payment row per order. CustomerID and GroupNumber
     * are declared TEXT here but INTEGER in OrdersList.
     */
    private String tablePaymentMate = "CREATE TABLE IF NOT EXISTS PaymentMateTable ( "
            + "OrderID INTEGER NOT NULL,"
            + "orderEventId TEXT,"
            + "transactionID TEXT,"
            + "guid TEXT,"
            + "picture1 TEXT,"
            + "Picture2 TEXT,"
            + "Picture3 TEXT,"
            + "Picture4 TEXT,"
            + "OrderInvoiceAmount TEXT,"
            + "discounts TEXT,"
            + "DeliveryExceptionNotes TEXT,"
            + "deliveryExceptionTypeId TEXT,"
            + "clientId TEXT,"
            + "clientAddressId TEXT,"
            + "customerAddressId TEXT,"
            + "CustomerID TEXT,"
            + "GroupNumber TEXT,"
            + "totdalCod TEXT,"
            + "collectedCod TEXT,"
            + "collectedCodDescription TEXT,"
            + "PRIMARY KEY(OrderID))";

    /**
     * None of CustomerID, OrderID or DriverID is constrained, so one order can hold many rows,
     * each told apart only by its autoincrementing ResponseKeyValue_ID.
     */
    private String tableResponseKey = "CREATE TABLE IF NOT EXISTS ResponseKeyValue ("
            + "CustomerID TEXT,"
            + "OrderID TEXT,"
            + "DriverID TEXT,"
            + "ResponseKey TEXT,"
            + "ResponseValue TEXT,"
            + "ResponseTime TEXT,"
            + "Created TEXT,"
            + "SyncStatus INTEGER,"
            + "updatedDate TEXT,"
            + "Pic1 TEXT,"
            + "Pic2 TEXT,"
            + "Pic3 TEXT,"
            + "Pic4 TEXT,"
            + "Signature TEXT,"
            + "ResponseKeyValue_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
            + "paymentTypeId INTEGER,"
            + "payeeName TEXT)";

    /**
     * invoiceNumber is both NOT NULL and the primary key, so each return row needs a distinct
     * invoice number, and a repeated one is rejected.
     */
    private String tableReturnOrders = "CREATE TABLE IF NOT EXISTS ReturnOrders ( "
            + "invoiceNumber TEXT NOT NULL, "
            + "numberOfPieces TEXT, "
            + "notes TEXT, "
            + "picture1 TEXT, "
            + "picture2 TEXT, "
            + "picture3 TEXT, "
            + "picture4 TEXT, "
            + "picture5 TEXT, "
            + "clientId TEXT, "
            + "clientAddressId TEXT, "
            + "CustomerID TEXT, "
            + "customerAddressId TEXT, "
            + "PRIMARY KEY(invoiceNumber) )";

    /**
     * Matches OrdersList column for column, except that it has no orderDeliveryException column;
     * SQLite ignores the missing spaces after the commas.
     */
    private String tableReturnOrderList = "CREATE TABLE IF NOT EXISTS ReturnOrdersList ("
            + "CustomerID INTEGER,"
            + "OrderID INTEGER NOT NULL,"
            + "OrderNumber TEXT,"
            + "InvoiceNumber TEXT,"
            + "COD INTEGER,"
            + "OrderInvoiceAmount TEXT,"
            + "PickupCompany TEXT,"
            + "PickupStreetAddress1 TEXT,"
            + "PickupStreetAddress2 TEXT,"
            + "PickupSuite TEXT,"
            + "PickupCity TEXT,"
            + "PickupState TEXT,"
            + "PickupZipCode TEXT,"
            + "PickupCountry TEXT,"
            + "PickupContactName TEXT,"
            + "PickupContactPhone TEXT,"
            + "PickupAccessCode TEXT,"
            + "PickupSpecialInstructions TEXT,"
            + "DestinationCompany TEXT,"
            + "DestinationStreetAddress1 TEXT,"
            + "DestinationStreetAddress2 TEXT,"
            + "DestinationSuite TEXT,"
            + "DestinationCity TEXT,"
            + "DestinationState TEXT,"
            + "DestinationZipCode TEXT,"
            + "DestinationCountry TEXT,"
            + "DestinationContactName TEXT,"
            + "DestinationContactPhone TEXT,"
            + "DestinationAccessCode TEXT,"
            + "DestinationSpecialInstructions TEXT,"
            + "ServiceTypeShortDescription TEXT,"
            + "PackageTypeShortDescription TEXT,"
            + "NumberOfPieces TEXT,"
            + "Weight TEXT,"
            + "ReadyTime TEXT,"
            + "SpecialInstructions TEXT,"
            + "ReferenceNumber TEXT,"
            + "Reference TEXT,"
            + "PickupExceptionNotes TEXT,"
            + "OrderStatus TEXT,"
            + "DriverNotes TEXT,"
            + "CustomerNotes TEXT,"
            + "DeliveryExceptionShortDescription TEXT,"
            + "DeliveryExceptionNotes TEXT,"
            + "DriverFullName TEXT,"
            + "Created TEXT,"
            + "Updated TEXT,"
            + "LastSync TEXT,"
            + "driverId TEXT,"
            + "pickupExceptionTypeId TEXT,"
            + "deliveryExceptionTypeId TEXT,"
            + "orderStatusId TEXT,"
            + "signatures TEXT,"
            + "picture1 TEXT,"
            + "discounts TEXT,"
            + "ServicetypeId TEXT,"
            + "PackagetypeId TEXT,"
            + "PickupDate TEXT,"
            + "DisplayIndex INTEGER,"
            + "GroupNumber INTEGER,"
            + "PickupExceptionShortDescription TEXT,"
            + "clientName INTEGER,"
            + "Picture2 TEXT,"
            + "Picture3 TEXT,"
            + "Picture4 TEXT,"
            + "Picture5 TEXT,"
            + "orderTypeId TEXT,"
            + "orderTypeName TEXT,"
            + "orderEventId TEXT,"
            + "currentDestinationAddress1 TEXT,"
            + "currentDestinationAddress2 TEXT,"
            + "currentDestinationCity TEXT,"
            + "currentDestinationState TEXT,"
            + "currentDestinationCountry TEXT,"
            + "currentDestinationZipCode TEXT,"
            + "lunchBreak TEXT,"
            + "transactionID TEXT,"
            + "clientId TEXT,"
            + "clientAddressId TEXT,"
            + "customerAddressId TEXT,"
            + "guid TEXT,"
            + "packagesPickupStatus TEXT,"
            + "packagesDeliveryStatus TEXT,"
            + "customerName TEXT,"
            + "routeNumber TEXT,"
            + "packagesConfirmStatus TEXT,"
            + "confirmedPackagesCount INTEGER,"
            + "pickedUpPackagesCount INTEGER,"
            + "deliveredPackagesCount INTEGER,"
            + "totalPackagesCount INTEGER)";


    /**
     * ServiceName is the column that step 8 of onUpgrade adds to files stored at versions 5 to 7.
     */
    private String tableSyncStatus = "CREATE TABLE IF NOT EXISTS SyncStatus (SyncStatus_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
            + "DriverID INTEGER,"
            + "ServiceName TEXT,"
            + "SyncStatus TEXT,"
            + "SyncDate TEXT,"
            + "ErrorCode TEXT,"
            + "ErrorMessage TEXT)";

    /**
     * Neither ScreenName nor OrderId is unique, so saving the same screen for the same order again
     * adds another row.
     */
    private String tableOrderHistory = "CREATE TABLE IF NOT EXISTS OrderHistory (HistoryId INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT UNIQUE,"
            + "ScreenName TEXT,"
            + "OrderId TEXT,"
            + "ScreenData TEXT)";

    /**
     * The helper runs this only for a file with no schema version yet, inside a transaction and
     * instead of onUpgrade, so the strings above must already describe version 8 in full. No table
     * references another, so the order of these statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(tableAppAuth);
        db.execSQL(tableOrderList);
        db.execSQL(tablePaymentMate);
        db.execSQL(tableResponseKey);
        db.execSQL(tableReturnOrders);
        db.execSQL(tableReturnOrderList);
        db.execSQL(tableSyncStatus);
        db.execSQL(tableOrderHistory);
    }

    /**
     * The helper calls this inside a transaction when the stored version is below DB_VERSION, then
     * records the new version. The checks are separate ifs, so a file at version 3 runs steps 4 to
     * 7 in turn. ReturnOrdersList is created, step 5 drops and rebuilds seven tables from the
     * current strings, step 6's ALTER fails on the column the rebuilt OrdersList already has and
     * is swallowed, and OrderHistory is created. Step 8 is skipped.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            // Runs only for version-1 files, and a failure here aborts the whole upgrade
            // transaction; step 5, which also runs for these files, later rebuilds OrdersList
            // anyway.
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN customerName TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN routeNumber TEXT DEFAULT ''");
        }
        if (oldVersion < 3) {
            // packages count columns for orders list
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN packagesConfirmStatus TEXT DEFAULT ''");
            // DEFAULT 0 fills existing rows at once, but only until step 5 rebuilds the table from
            // a definition that gives these counts no default.
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN confirmedPackagesCount INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN pickedUpPackagesCount INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN deliveredPackagesCount INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE OrdersList ADD COLUMN totalPackagesCount INTEGER DEFAULT 0");
        }
        // IF NOT EXISTS keeps this harmless if the table is already there, and step 5 drops and
        // recreates it straight after for the same files.
        if (oldVersion < 4) {
            // return orders list table
            db.execSQL(tableReturnOrderList);
        }
        // Every row in the seven dropped tables is lost. All drops come before the creates, so
        // each CREATE TABLE IF NOT EXISTS builds the current definition rather than finding the
        // old table and keeping it.
        if (oldVersion < 5) {
            // drop and recreate all tables except order history
            db.execSQL("DROP TABLE IF EXISTS AppAuth");
            db.execSQL("DROP TABLE IF EXISTS OrdersList");
            db.execSQL("DROP TABLE IF EXISTS PaymentMateTable");
            db.execSQL("DROP TABLE IF EXISTS ResponseKeyValue");
            db.execSQL("DROP TABLE IF EXISTS ReturnOrders");
            db.execSQL("DROP TABLE IF EXISTS ReturnOrdersList");
            db.execSQL("DROP TABLE IF EXISTS SyncStatus");
            // Rebuilt from the same strings onCreate uses, so after this step these tables match a
            // fresh install.
            db.execSQL(tableAppAuth);
            db.execSQL(tableOrderList);
            db.execSQL(tablePaymentMate);
            db.execSQL(tableResponseKey);
            db.execSQL(tableReturnOrders);
            db.execSQL(tableReturnOrderList);
            db.execSQL(tableSyncStatus);
        }
        // For files at version 4 or lower, step 5's rebuilt OrdersList already has this column, so
        // the ALTER raises a duplicate-column error and the catch lets the upgrade go on. For
        // version-5 files it adds the column and fills existing rows with 0.
        if (oldVersion < 6) {
            // order delivery exception flag
            try {
                db.execSQL("ALTER TABLE OrdersList ADD COLUMN orderDeliveryException INTEGER DEFAULT 0");
            } catch (Exception ignored) {
                // errors are ignored
            }
        }
        // IF NOT EXISTS keeps this harmless on a file that already has the table.
        if (oldVersion < 7) {
            // order history table
            db.execSQL(tableOrderHistory);
        }
        // A version-7 file runs only this step. The ALTER is not wrapped as in step 6, so an error
        // here propagates out of onUpgrade and rolls back every step of the transaction.
        if (oldVersion < 8) {
            // service name column of the sync status table; files older than 5 already have it
            // from the table rebuilt above
            if (oldVersion >= 5)
                db.execSQL("ALTER TABLE SyncStatus ADD COLUMN ServiceName TEXT");
        }
    }

}
