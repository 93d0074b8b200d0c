/*
 * Generic base for the table DAOs. The constructor asks the subclass's initDao for an ORMLite Dao
 * once and stores it in a shared field. Every operation except getDao checks that field before
 * delegating to it. Failures inside the ORMLite calls are printed and swallowed, so callers get
 * null, an empty or partial list, or a zero count instead of an exception. A missing Dao, by
 * contrast, is thrown as a NullPointerException.
 */
package com.prirara.fitness.core.database.access;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T, ID extends Object> {

	protected Dao<T, ID> dao;

	/**
	 * initDao runs inside the superclass constructor, before any subclass field initializers, so
	 * implementations must not depend on subclass state.
	 */
	public BaseDao() {
		this.dao = initDao();
	}

	protected abstract Dao initDao();

	public void insert(T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		try {
			dao.create(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertOrUpdate(T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		try {
			dao.createOrUpdate(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void insertOrUpdateAll(List<T> dataList) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}

		// Each element goes through insertOrUpdate on its own, so a failing element is printed and
		// the loop moves on to the next one; a null list throws.
		for (int i = 0; i < dataList.size(); i++) {
			insertOrUpdate(dataList.get(i));
		}
	}

	public void insertIfNotExist(T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		try {
			dao.createIfNotExists(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update(T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		try {
			dao.update(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update(ID id, T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		try {
			dao.updateId(data, id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<T> queryAll() {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		// Starts non-null so that a failing query still returns an empty list rather than null.
		List<T> dataList = new ArrayList<T>();
		try {
			dataList = dao.queryForAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	public T query(ID id) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		T data = null;
		try {
			data = dao.queryForId(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	public int deleteAll() {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		int resultCount = 0;
		try {
			// Deletes by loading every row and passing that list to delete. The returned count is
			// the size of the list, so 3 loaded rows give 3. An empty table gives 0 and makes no
			// delete call.
			List<T> dataList = queryAll();
			if (dataList != null && dataList.size() > 0) {
				dao.delete(dataList);
				resultCount = dataList.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCount;
	}

	public int deleteById(ID id) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		int resultCount = 0;
		try {
			resultCount = dao.deleteById(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCount;
	}

	public int delete(T data) {
		if (dao == null) {
			throw new NullPointerException("you should init dao first");
		}
		int resultCount = 0;
		try {
			resultCount = dao.delete(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultCount;
	}

	public Dao<T, ID> getDao() {
		return dao;
	}
}
