/*
 * Generic wrapper around an ORMLite Dao for entity S with id type T, which subclasses fix and wrap
 * with fixed column names. The constructor gets the Dao from the shared OrmLiteHelper. Each method
 * builds one ORMLite statement and runs it. Each one also catches SQLException, so none of them
 * throws it to callers. Failures go to ExceptionUtil or printStackTrace, and the method returns
 * null, 0 or -1 instead of a result. Column names are passed as strings and must match the
 * entity's column names.
 */
package com.draradex.solarmanpro.db;

import android.content.Context;

import com.draradex.solarmanpro.util.ExceptionUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public class DbDao<S, T> {

	/**
	 * Kept only to obtain mDao through getDao_.
	 */
	private OrmLiteHelper mOrmLiteHelper;
	/**
	 * Protected, so subclasses can run their own queries on it. It stays null if getDao_ failed in
	 * the constructor.
	 */
	protected Dao<S, T> mDao;

	public DbDao(Context context, Class<S> clazz) {
		try {
			// A shared helper instance from getInstance. An SQLException from getDao_ is passed to
			// ExceptionUtil, and mDao is then left unset.
			mOrmLiteHelper = OrmLiteHelper.getInstance(context);
			mDao = mOrmLiteHelper.getDao_(clazz);
		} catch (SQLException e1) {
			ExceptionUtil.handleException(e1);
		}
	}


	// 添加每条记录数据
	public void add(S s) {

		try {
			// Inserts the row only if its id is not already in the table. If it is, the existing
			// row is kept unchanged.
			mDao.createIfNotExists(s);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	// 添加多条数据
	public void add(List<S> s) {
		try {
			// Inserts every element without the id check of the single-row add.
			mDao.create(s);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	public void deleteAll() {
		DeleteBuilder<S, T> deleteBuilder = null;
		try {
			deleteBuilder = mDao.deleteBuilder();
			// The builder has no where clause, so this deletes every row in the table.
			deleteBuilder.delete();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}

	}

	// 删除每条记录
	public void deleteById(T t) {
		try {
			mDao.deleteById(t);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	/**
	 * @param tableName
	 *            查询的列名，最好是普通数据属性类型的列例如：String
	 * @param tableValue
	 *            相对应的value
	 */
	public <M> void deleteBycondition(String tableName, M tableValue) {
		DeleteBuilder<S, T> deleteBuilder = null;
		try {
			deleteBuilder = mDao.deleteBuilder();
			// Deletes all rows whose column equals the value, not just one row.
			deleteBuilder.where().eq(tableName, tableValue);
			deleteBuilder.delete();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}

	}

	/**
	 * Both values share type M, so Java infers a common supertype. A long and an int can therefore
	 * be passed together. Failures here are only printed to stderr.
	 */
	public <M> void deleteByconditionAnd(String userId, M userIdValue, String deviceType, M deviceValue) {
		DeleteBuilder<S, T> deleteBuilder = null;
		try {
			deleteBuilder = mDao.deleteBuilder();
			deleteBuilder.where().eq(userId, userIdValue).and().eq(deviceType, deviceValue);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public <M> void deleteByconditionAnd2(String userId, M userIdValue, String deviceType, M deviceValue, String unionKey, M unionKeyValue) {
		DeleteBuilder<S, T> deleteBuilder = null;
		try {
			deleteBuilder = mDao.deleteBuilder();
			// All three equalities must hold for a row to be deleted.
			deleteBuilder.where().eq(userId, userIdValue).and().eq(deviceType, deviceValue).and().eq(unionKey, unionKeyValue);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public <M> void deleteByconditionltAnd(String userId, M userIdValue, String deviceType, M deviceValue) {
		DeleteBuilder<S, T> deleteBuilder = null;
		try {
			deleteBuilder = mDao.deleteBuilder();
			// The first column must be strictly less than its value, while the second must be
			// equal to its value.
			deleteBuilder.where().lt(userId, userIdValue).and().eq(deviceType, deviceValue);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}



	/*统一修改*/
	public <M> void updateRowAll(String columnName, M columnValue) {
		UpdateBuilder<S, T> updateBuilder = null;
		try {
			updateBuilder = mDao.updateBuilder();
			// No where clause is set, so the column gets the same value in every row.
			updateBuilder.updateColumnValue(columnName, columnValue).update();

		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}

	// 修改某一条记录
	public <M, N> void updateRowById(String searchKey, M searchKeyValue, String key, N value) {
		UpdateBuilder<S, T> updateBuilder = null;
		UpdateBuilder<S, T> builder = null;

		try {
			updateBuilder = mDao.updateBuilder();
			// The name says "ById", but searchKey can be any column, and every row that matches is
			// updated.
			builder = updateBuilder.updateColumnValue(key, value);
			builder.where().eq(searchKey, searchKeyValue);
			builder.update();

		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
	}


	/**
	 * 按两个条件修改表中某一列的值
	 */
	public <L, M, N> void updateRowByCondition(String tableName, String whereKey1, L whereKeyValue1, String whereKey2, M whereKeyValue2, String setKey, N setValue) {
		try {
			// 值以参数绑定，避免拼接进 SQL
			String sql = "UPDATE " + tableName + " SET " + setKey + " = ? where " + whereKey1 + " = ? AND " + whereKey2 + " = ?";
			mDao.executeRaw(sql, String.valueOf(setValue), String.valueOf(whereKeyValue1), String.valueOf(whereKeyValue2));
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);

		}
	}



	public Long queryAllCountInTable() {
		// Stays 0 if countOf fails, so a failure looks the same as an empty table.
		Long allCount = 0l;
		try {
			allCount = mDao.countOf();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}

		return allCount;
	}


	public <P> Long queryCountByIndex(String columnName, P columnValue) {
		PreparedQuery<S> preparedQuery = null;
		long count = 0;
		try {
			QueryBuilder<S, T> queryBuilder = mDao.queryBuilder();
			// ORMLite's countOf(PreparedQuery) accepts only a query built with setCountOf(true).
			queryBuilder.setCountOf(true);
			preparedQuery = queryBuilder.where().eq(columnName, columnValue).prepare();
			count = mDao.countOf(preparedQuery);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return count;
	}


	// 查询所有数据
	public List<S> queryAllRecord() {
		List<S> allList = null;
		try {
			// An empty table gives an empty list. A failure returns null, so callers must handle
			// both.
			allList = mDao.queryForAll();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return allList;

	}

	// 根据id查询某一条数据
	public S queryRecordById(T t) {
		S s = null;
		try {
			// Null both when no row has this id and when the query fails.
			s = mDao.queryForId(t);
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return s;
	}

	/**
	 * 根据某一条件查询某个属性
	 *
	 * @param idName
	 *            查询的列名，最好是普通数据属性类型的列例如：String
	 * @param value
	 *            相对应的value
	 */
	public <M> List<S> getRecordByCondition(String idName, M value) {
		List<S> list = null;
		try {
			list = mDao.queryBuilder().where().eq(idName, value).query();

		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return list;
	}


	public <M> List<S> getRecordByConditionAnd(String userId, M userIdValue, String deviceType, M deviceValue) {
		List<S> list = null;
		try {
			list = mDao.queryBuilder().where().eq(userId, userIdValue).and().eq(deviceType, deviceValue).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public <M> List<S> getRecordByConditionltAnd(String userId, M userIdValue, String deviceType, M deviceValue) {
		List<S> list = null;
		try {
			list = mDao.queryBuilder().where().lt(userId, userIdValue).and().eq(deviceType, deviceValue).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}


	public <M> List<S> getRecordByConditionltAnd2(String userId, M userIdValue, String deviceType, M deviceValue, String unionKey, M unionValue) {
		List<S> list = null;
		try {
			list = mDao.queryBuilder().where().lt(userId, userIdValue).and().eq(deviceType, deviceValue).and().eq(unionKey,unionValue).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public <M> List<S> getRecordByConditionWithLimit(String idName, M value, long limit) {
		List<S> list = null;
		try {
			// The limit applies to the whole filtered query. No ordering is set, so the database
			// decides which rows fill the limit.
			list = mDao.queryBuilder().limit(limit).where().eq(idName, value).query();

		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return list;
	}

	/**
	 * 根据两条件查询某个属性
	 *
	 * @param idName1
	 *            查询的列名，最好是普通数据属性类型的列例如：String
	 */
	public <M> List<S> getRecordByConditionltAndWithLimit(String idName1, M value1, String idName2, M value2, long limit) {
		List<S> list = null;
		try {
			// The first column is compared with less-than and the second with equality. At most
			// limit rows are returned, and a failure returns null.
			list = mDao.queryBuilder().limit(limit).where().lt(idName1, value1).and().eq(idName2, value2).query();

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}


    /**
     * 根据两条件查询某个属性
     *
     * @param idName1
     *            查询的列名，最好是普通数据属性类型的列例如：String
     */
    public <M> List<S> getRecordByConditionAndWithLimit(String idName1, M value1, String idName2, M value2, long limit) {
        List<S> list = null;
        try {
            list = mDao.queryBuilder().limit(limit).where().eq(idName1, value1).and().eq(idName2, value2).query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }





	/**
	 * 根据两条件查询某条数据
	 */
	public <M> List<S> queryRecordByConditionAND(String columName1, M columNameValue1, String columName2, M columNameValue2) {
		List<S> allList = null;
		try {
			// Returns every row that matches both columns, or an empty list if none do, despite
			// the single-record wording.
			allList = mDao.queryBuilder().where().eq(columName1, columNameValue1).and().eq(columName2, columNameValue2).query();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return allList;
	}


	/**
	 * 任意类型的属性，根据 列名和 属性的值 查询记录的列表
	 *
	 * @param idName
	 *            列名
	 * @param value
	 *            属性的值
	 */
	public <P> List<S> queryRecordByCondition(String idName, P value) {
		List<S> allList = null;
		try {
			allList = mDao.queryBuilder().where().eq(idName, value).query();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return allList;
	}


	public <M> List<S> getListByUserIdAndTitleOR(String userId, M defaultUserId, String title, M defaultTitle) {
		List<S> data = null;
		try {
			// Combined with OR, so rows matching either column are returned.
			data = mDao.queryBuilder().where().eq(userId, defaultUserId).or().eq(title, defaultTitle).query();
		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return data;
	}



	public long countof(){
		// Starts at -1, so a failed count can be told apart from an empty table, unlike
		// queryAllCountInTable.
		long countOf = -1;
		try {
			countOf = mDao.countOf();

		} catch (SQLException e) {
			ExceptionUtil.handleException(e);
		}
		return countOf;
	}


}
