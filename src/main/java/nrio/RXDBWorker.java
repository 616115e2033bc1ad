package nrio;
import netrexx.lang.Rexx;

/**
 * The index worker RXDbase creates for one field. Each call does its update through the RXDbase's
 * own addidx, delidx or modidx, in the caller's thread: so isAlive() is false and join() returns
 * at once. The caller raises idxAct before addidx and delidx, modidx raises it itself, and the
 * RXDbase methods lower it again, so the worker leaves idxAct alone.
 */
public class RXDBWorker extends Thread {

	private RXDbase db;

	public RXDBWorker(RXDbase db) {
		this.db=db;
	}

	/** Adds key with record number row to the index of field. */
	public Rexx addidx(Rexx field, Rexx key, Rexx row) {
		return db.addidx(field,key,row);
	}

	/** Takes key with record number row out of the index of field. */
	public Rexx delidx(Rexx field, Rexx key, long row) {
		return db.delidx(field,key,row);
	}

	/** Changes the key of record number row from oldKey to newKey in the index of field. */
	public Rexx modidx(Rexx field, Rexx row, Rexx oldKey, Rexx newKey) {
		return db.modidx(field,row.tolong(),oldKey,newKey);
	}
}
