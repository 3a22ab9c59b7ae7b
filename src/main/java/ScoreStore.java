/*
 * Keeps a name and score table as one record in the record store "rms1". saveScores sorts the
 * caller's arrays in place, highest score first, and writes each pair as an int then a UTF string;
 * loadScores reads the pairs back in that order into the caller's arrays. Both calls open and
 * close the store themselves and share the static stream fields and mybuff.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore {

	static ByteArrayInputStream ins;
	static ByteArrayOutputStream baos;
	static DataInputStream dis;
	static DataOutputStream dos;
	static RecordStore rs;
	static byte[] mybuff;
	static String[] playerNames = { "A", "B", "C", "D", "E", "F" };
	static int[] scoreValues = { 0, 0, 0, 0, 0, 0 };

	/**
	 * Exchange sort, highest first: a pair is swapped only when the later value is strictly
	 * larger, and the name moves with it, so {3, 7} with {A, B} becomes {7, 3} with {B, A}. pn
	 * must be at least as long as vs.
	 */
	static final void sortScores(String[] pn, int[] vs) {

		for (int i = 0; i < vs.length - 1; i++) {
			for (int j = i + 1; j < vs.length; j++) {
				int tempN = 0;
				String tempS = null;
				if (vs[i] < vs[j]) {
					tempN = vs[i];
					vs[i] = vs[j];
					vs[j] = tempN;
					tempS = pn[i];
					pn[i] = pn[j];
					pn[j] = tempS;
				}
			}
		}

	}

	static final void saveScores(String[] lpn, int[] lvs) {

		try {
			rs = RecordStore.openRecordStore("rms1", true);
			baos = new ByteArrayOutputStream();
			dos = new DataOutputStream(baos);
			sortScores(lpn, lvs);
			for (int i = 0; i < lpn.length; i++) {
				dos.writeInt(lvs[i]);
				dos.writeUTF(lpn[i]);
			}
			mybuff = baos.toByteArray();

			// Once a record exists it is overwritten as record 1, the ID a new store gives its
			// first added record.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, mybuff, 0, mybuff.length);
			} else {
				rs.addRecord(mybuff, 0, mybuff.length);
			}
			dos = null;
			baos = null;

		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		} finally {
			// Closed on failure too, so the store is not left open.
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}

	}

	static final void loadScores(String[] lpn, int[] lvs) {

		try {

			rs = RecordStore.openRecordStore("rms1", true);
			if (rs.getNumRecords() > 0) {
				mybuff = rs.getRecord(1);
				ins = new ByteArrayInputStream(mybuff);
				dis = new DataInputStream(ins);
				// The count comes from lpn.length. A record holding fewer pairs makes readInt or
				// readUTF throw, which the catch logs, so the earlier entries are loaded and the
				// rest stay unchanged.
				for (int i = 0; i < lpn.length; i++) {
					lvs[i] = dis.readInt();
					lpn[i] = dis.readUTF();
				}
				dis = null;
				ins = null;
			}

		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		} finally {
			// Closed on failure too, so the store is not left open.
			try {
				rs.closeRecordStore();
			} catch (Exception e) {
			}
		}

	}

}
