/*
 * Holds one DAO per table of the greenDAO database. Each DAO is built from its own copy of the
 * config that DaoMaster registered, so the identity scope chosen here belongs to this session
 * alone. DorlevioBaseApplication opens it with IdentityScopeType.None, under which the DAOs cache
 * no loaded entities and each query builds new objects.
 */
package co.dorlevio.dorlevio_base.bean;

import co.dorlevio.dorlevio_base.utils.junk.PackageInfoDao;
import co.dorlevio.dorlevio_base.utils.junk.PackageLabel;
import co.dorlevio.dorlevio_base.utils.junk.Rule;
import co.dorlevio.dorlevio_base.utils.junk.RuleDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one greenDAO database (see DaoMaster). To add an entity: a config and a DAO field,
 * three lines in the constructor, one in clear() and a getter, as for the two below.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ruleDaoConfig;
    private final DaoConfig packageInfoDaoConfig;
    private final DaoConfig historyDaoConfig;
    private final DaoConfig bookmarkDaoConfig;

    private final RuleDao ruleDao;
    private final PackageInfoDao packageInfoDao;
    private final HistoryDao historyDao;
    private final BookmarkDao bookmarkDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps initIdentityScope from changing DaoMaster's shared config. get returns
        // null for a DAO class DaoMaster never registered, and clone then throws.
        ruleDaoConfig = daoConfigMap.get(RuleDao.class).clone();
        ruleDaoConfig.initIdentityScope(type);

        packageInfoDaoConfig = daoConfigMap.get(PackageInfoDao.class).clone();
        packageInfoDaoConfig.initIdentityScope(type);

        historyDaoConfig = daoConfigMap.get(HistoryDao.class).clone();
        historyDaoConfig.initIdentityScope(type);

        bookmarkDaoConfig = daoConfigMap.get(BookmarkDao.class).clone();
        bookmarkDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, so greenDAO can reach the session from any of them.
        ruleDao = new RuleDao(ruleDaoConfig, this);
        packageInfoDao = new PackageInfoDao(packageInfoDaoConfig, this);
        historyDao = new HistoryDao(historyDaoConfig, this);
        bookmarkDao = new BookmarkDao(bookmarkDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic insert, load and delete pick
        // the DAO from the object's class; PackageLabel rows go through PackageInfoDao.
        registerDao(Rule.class, ruleDao);
        registerDao(PackageLabel.class, packageInfoDao);
        registerDao(History.class, historyDao);
        registerDao(Bookmark.class, bookmarkDao);
    }

    /**
     * Empties the entity caches of all four DAOs; a DAO added to the session needs its own line
     * here.
     */
    public void clear() {
        ruleDaoConfig.clearIdentityScope();
        packageInfoDaoConfig.clearIdentityScope();
        historyDaoConfig.clearIdentityScope();
        bookmarkDaoConfig.clearIdentityScope();
    }

    public RuleDao getRuleDao() {
        return ruleDao;
    }

    public PackageInfoDao getPackageInfoDao() {
        return packageInfoDao;
    }

    public HistoryDao getHistoryDao() {
        return historyDao;
    }

    public BookmarkDao getBookmarkDao() {
        return bookmarkDao;
    }
}
