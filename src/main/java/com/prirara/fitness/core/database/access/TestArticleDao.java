/*
 * Data-access object for the test-article table, built on the shared BaseDao, with a single lookup
 * that matches the "test_id" column.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;
import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.database.model.TestArticleModel;

import java.sql.SQLException;

public class TestArticleDao extends BaseDao<TestArticleModel, Long> {
    public TestArticleDao() {
        super();
    }

    @Override
    protected Dao initDao() {
        return BaseApp.getDataBaseHelper().getTestArticleDao();
    }

    public TestArticleModel queryForId(long articleId) {
        TestArticleModel testArticleModel = null;
        try {
            // Matches on the "test_id" column rather than the primary key. It returns the first
            // matching row, or null when no row matches or the query throws.
            testArticleModel = getDao().queryBuilder().where().eq("test_id", articleId).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return testArticleModel;
    }
}
