/*
 * Bare holder of a database handle and a LiveData list of sent records; both fields start null
 * here.
 */
package app.ui.sent;

import androidx.lifecycle.LiveData;

import com.gardatro.autoresponderwa.database.AppDatabase;

import app.autoreply.db.SentMessages;

import java.util.List;

import androidx.lifecycle.ViewModel;

public final class SentViewModel  extends ViewModel {
    public AppDatabase database;
    public LiveData<List<SentMessages>> records;
}
