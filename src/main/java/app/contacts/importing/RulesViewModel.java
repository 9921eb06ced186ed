/*
 * ViewModel that exposes observable bulk import lists; the public field stays null until something
 * outside this class assigns it.
 */
package app.contacts.importing;

import androidx.lifecycle.LiveData;

import app.autoreply.db.BulkImportList;

import java.util.List;

import androidx.lifecycle.ViewModel;

public final class RulesViewModel extends ViewModel {
    public LiveData<List<BulkImportList>> rules;
}
