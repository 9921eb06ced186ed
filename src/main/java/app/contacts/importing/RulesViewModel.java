package app.contacts.importing;

import androidx.lifecycle.LiveData;

import app.autoreply.db.BulkImportList;

import java.util.List;

import n.p.a0;

/**
 * rules has no initializer here, so it stays null until assigned.
 */
public final class RulesViewModel extends a0 {
    public LiveData<List<BulkImportList>> rules;
}
